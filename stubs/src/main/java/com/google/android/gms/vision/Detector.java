/*
 * Stand-in for play-services-vision's detector (not served). Google's on-device vision models
 * can't be had, so no detector here is ever operational and none finds anything.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    public boolean isOperational() {
        return false;
    }

    public SparseArray<T> detect(Frame frame) {
        return new SparseArray<>();
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Runs detect on the frame and hands what it found to the processor. */
    public void receiveFrame(Frame frame) {
        if (processor != null) {
            processor.receiveDetections(new Detections<>(detect(frame)));
        }
    }

    public void release() {
        if (processor != null) {
            processor.release();
            processor = null;
        }
    }

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }

    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }
}
