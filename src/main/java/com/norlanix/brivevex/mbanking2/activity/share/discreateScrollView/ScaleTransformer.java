package com.norlanix.brivevex.mbanking2.activity.share.discreateScrollView;

import android.view.View;

/**
 * Shrinks the items of a DiscreteScrollView by their distance from the centre: the centred item
 * shows at full size, one a whole item away (or further) at the minimum scale.
 */
public class ScaleTransformer {
    private float minScale = 0.8f;

    /**
     * position is the item's offset from the centre in items (0 = centred).
     */
    public void transformItem(View item, float position) {
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (1f - minScale) * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
