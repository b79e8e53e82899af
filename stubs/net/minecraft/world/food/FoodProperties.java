// Stand-in for Minecraft 1.20.1's FoodProperties and its builder.
package net.minecraft.world.food;

/**
 * Holds no meat flag and no effects, both of which the game's food properties carry.
 */
public record FoodProperties(int nutrition, float saturationModifier, boolean canAlwaysEat, boolean isFastFood) {
    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean canAlwaysEat, fastFood;

        public Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public Builder m_38758_(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public Builder m_38765_() {
            this.canAlwaysEat = true;
            return this;
        }

        public Builder m_38766_() {
            this.fastFood = true;
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(nutrition, saturationModifier, canAlwaysEat, fastFood);
        }
    }
}
