// Stand-in for Mo' Bends' LivingEntityData: the animation data of a living entity.
package goblinbob.mobends.core.data;

public class LivingEntityData {
}
