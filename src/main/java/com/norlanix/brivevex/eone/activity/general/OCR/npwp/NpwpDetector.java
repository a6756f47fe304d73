/*
 * Scans text blocks from a vision detector for a 15-digit tax number, draws each scanned block on
 * the overlay, and reports a valid number to an NpwpListener. The work runs on the detector's
 * calling thread. Once result holds a value, scanText returns at once, so later frames only redraw
 * blocks.
 */
package com.norlanix.brivevex.eone.activity.general.OCR.npwp;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;
import com.norlanix.brivevex.eone.activity.general.OCR.TextGraphic;
import com.norlanix.brivevex.eone.activity.general.OCR.camera.GraphicOverlay;
import com.norlanix.brivevex.eone.activity.general.OCR.validation.LuhnChecker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NpwpDetector implements Detector.Processor<TextBlock> {
    private GraphicOverlay<TextGraphic> overlay;
    private NpwpListener listener;
    private ImageResult result = new ImageResult();
    private int callCount = 0;

    public NpwpDetector(GraphicOverlay<TextGraphic> overlay, NpwpListener listener) {
        this.overlay = overlay;
        this.listener = listener;
    }

    public interface NpwpListener {
        void onFound(ImageResult result);
    }

    @Override
    public void receiveDetections(Detector.Detections<TextBlock> detections) {
        if (callCount++ < 0) return;
        overlay.clear();
        final SparseArray<TextBlock> items = detections.getDetectedItems();
        for (int i = 0; i < items.size(); i++) {
            TextBlock nik = items.valueAt(i);
            int y = nik.getCornerPoints()[0].y;
            // Only blocks whose first corner point has a y below 400 are drawn and scanned.
            if (y >= 400) continue;
            TextGraphic graphic = new TextGraphic(overlay, items.valueAt(i));
            overlay.add(graphic);
            scanText(items.valueAt(i).getValue());
        }
    }

    @Override
    public void release() {
        overlay.clear();
    }

    /**
     * Joins all the digits in the block, then tries each 15-digit run whose first nine digits pass
     * LuhnChecker.isValid, and formats and reports any run that passes.
     */
    private void scanText(String raw) {
        if (!TextUtils.isEmpty(result.getValue())) return;
        Pattern digPattern = Pattern.compile("\\d");
        Matcher digMatcher = digPattern.matcher(raw);
        // Blocks without any digit are rejected before the regex work.
        if (!digMatcher.find()) return;
        Pattern target = Pattern.compile("[\\d]{15}");
        Matcher matcher = target.matcher(raw.replaceAll("\\D", ""));
        while (matcher.find()) {
            if (LuhnChecker.isValid(matcher.group().substring(0, 9))) {
                result.setValue(formatNpwp(matcher.group().replaceAll("\\D", "")));
                release();
                listener.onFound(result);
            }
        }
    }

    private String formatNpwp(String npwp) {
        if (npwp == null || npwp.length() != 15) return npwp;
        return npwp.replaceFirst("(.{2})(.{3})(.{3})(.{1})(.{3})(.{3})", "$1.$2.$3.$4-$5.$6");
    }
}
