// Stand-in for Mo' Bends' BipedEntityData: the animated transforms of a biped's body and head.
package goblinbob.mobends.standard.data;

import goblinbob.mobends.core.client.model.ModelPartTransform;
import goblinbob.mobends.core.data.LivingEntityData;

public class BipedEntityData extends LivingEntityData {
    public final ModelPartTransform head = new ModelPartTransform();
    public final ModelPartTransform body = new ModelPartTransform();
}
