// Stand-in for Artifacts' LegsModel: a worn item's model, made of the leg parts.
package artifacts.client.item.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.LivingEntity;

public class LegsModel extends HumanoidModel<LivingEntity> {
    public LegsModel() {
        m_8009_(false);
        f_102813_.f_104207_ = true;
        f_102814_.f_104207_ = true;
    }
}
