// Stand-in for Artifacts' HeadModel: a worn item's model, made of the head and hat parts.
package artifacts.client.item.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.LivingEntity;

public class HeadModel extends HumanoidModel<LivingEntity> {
    public HeadModel() {
        m_8009_(false);
        f_102808_.f_104207_ = true;
        f_102809_.f_104207_ = true;
    }
}
