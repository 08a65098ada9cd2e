// Stand-in for Artifacts' ScarfModel: a worn item's model, made of the body part.
package artifacts.client.item.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.LivingEntity;

public class ScarfModel extends HumanoidModel<LivingEntity> {
    public ScarfModel() {
        m_8009_(false);
        f_102810_.f_104207_ = true;
    }
}
