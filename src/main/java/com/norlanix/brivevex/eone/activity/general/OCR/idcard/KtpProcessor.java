/*
 * Receives text blocks from a vision detector, scans them for a 16-digit identity number, and
 * reports it to an IdListener. Each frame with detections is processed on a new thread that locks
 * the processor, so frames run one at a time and listener callbacks arrive off the UI thread. A
 * countdown replaces every eleventh processed frame with a call to onReset, and once result holds
 * a value, later frames stop scanning.
 */
package com.norlanix.brivevex.eone.activity.general.OCR.idcard;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;
import com.norlanix.brivevex.eone.activity.general.OCR.TextGraphic;
import com.norlanix.brivevex.eone.activity.general.OCR.camera.GraphicOverlay;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KtpProcessor implements Detector.Processor<TextBlock> {
    private GraphicOverlay<TextGraphic> overlay;
    private IdListener listener;
    private ArrayList<String> candidates = new ArrayList<>();
    private IdResult result = new IdResult();
    private ArrayList<String> history = new ArrayList<>();
    private int callCount = 0;
    private final int minHits = 5;
    private int resetFrames = 10;
    /**
     * Counts down by one per scanned frame; when it reaches zero, the next frame resets instead of
     * scanning.
     */
    private int framesLeft = resetFrames;

    public KtpProcessor(GraphicOverlay<TextGraphic> overlay, IdListener listener) {
        this.overlay = overlay;
        this.listener = listener;
    }

    public interface IdListener {
        void onFound(IdResult result);
        void onReset();
    }

    @Override
    public void receiveDetections(Detector.Detections<TextBlock> detections) {
        if (callCount++ < 0) return;
        // The overlay is cleared on the detector's thread before the background work starts.
        overlay.clear();
        final SparseArray<TextBlock> items = detections.getDetectedItems();
        if (items.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (KtpProcessor.this) {
                    // The reset frame clears candidates and calls onReset without scanning its
                    // blocks.
                    if (framesLeft == 0) {
                        framesLeft = resetFrames;
                        candidates = new ArrayList<>();
                        listener.onReset();
                    } else {
                        framesLeft--;
                        for (int i = 0; i < items.size(); i++) {
                            TextBlock nik = items.valueAt(i);
                            int y = nik.getCornerPoints()[0].y;
                            // Blocks whose first corner point has a y of 400 or more are skipped,
                            // which limits the scan to the top of the frame.
                            if (y >= 400) continue;
                            // Once an earlier block has produced a value, the thread returns and
                            // the rest of the frame is ignored.
                            if (!TextUtils.isEmpty(result.getValue())) return;
                            extractId(items.valueAt(i).getValue());
                        }
                    }
                    }
                }
            }).start();
        }
    }

    @Override
    public void release() {
        overlay.clear();
    }

    /**
     * Cleans a block's text down to digits and, on a match, records the number and notifies the
     * listener. The replaceFirst calls run before spaces are removed because they look for a
     * character followed by a space, and replaceAll takes a regex, so in "3. " the dot matches any
     * character.
     */
    private void extractId(String raw) {
        // Map characters commonly misread by OCR to the digits they resemble
        raw = raw.replaceFirst("1 ", "").replaceFirst("T ", "").replaceFirst("t ", "").replace(" ", "")
                .replace("b", "6").replace("?", "7").replace("o", "0").replace("O", "0")
                .replace("D", "0").replace("L", "1").replace("H", "4").replace("s", "5")
                .replace("S", "5").replace("ã", "8").replace("A", "8").replace("a", "8")
                .replaceAll("3. ", "").replaceAll("3.  ", "")
                .replaceAll("2. ", "").replaceAll("2.  ", "");
        // Sixteen digits: a two-digit prefix from the listed set, four digits, a two-digit field
        // limited to 01-09, 10-31, 41-49, 50-69 or 70-71, a month from 01 to 12, and six more
        // digits.
        Pattern ktpPattern = Pattern.compile("\\b((1[1-9])|(21)|(3[1-6])|(5[1-3])|(6[1-4])|(7[1-6])|(8[1-2])|(91)|(94))[\\d]{4}([04][1-9]|[1256][\\d]|[37][01])(0[1-9]|1[012])(\\d){6}");
        // Matching runs on the digits alone, so separators or leftover letters between digits do
        // not block a match.
        Matcher ktpMatcher = ktpPattern.matcher(raw.replaceAll("\\D", ""));
        if (ktpMatcher.find()) {
            release();
            // Stores the 16 matched digits.
            candidates.add(ktpMatcher.group());
            // result holds the most recent match.
            result.setValue(candidates.get(candidates.size() - 1));
            listener.onFound(result);
        }
    }
}
