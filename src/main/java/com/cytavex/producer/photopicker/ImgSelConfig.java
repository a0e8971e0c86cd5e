package com.cytavex.producer.photopicker;

import java.io.Serializable;

/**
 * Options of the picture picker, passed to ImgSelActivity in its Intent.
 */
public class ImgSelConfig implements Serializable {

    /** The first grid cell takes a camera shot. */
    public final boolean needCamera;

    /**
     * The builder's values are copied, so later changes to the builder do not alter a built
     * config.
     */
    private ImgSelConfig(Builder builder) {
        this.needCamera = builder.needCamera;
    }

    public static class Builder {
        /**
         * False unless it is set.
         */
        private boolean needCamera;

        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        /**
         * The picker offers single selection only (a tap returns the picture); every caller
         * passes false.
         */
        public Builder multiSelect(boolean multiSelect) {
            // The argument is ignored, and the config has no multi-select field.
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
