/*
 * Looks for a 15-digit tax number in camera text detections, on the detector's own calling thread.
 * Every block whose first corner has y above 0 is drawn on the overlay and logged. Blocks whose
 * lowercase text contains "npw" or "pwp" go on to extractNpwp. That method maps OCR letter
 * mistakes to digits and takes the first 15 digits, which it accepts only if the first nine pass
 * Luhn.check. It then stores the dotted form, clears the overlay and calls returnResult. Once a
 * number is stored, later calls return at once.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.card_npwp;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;
import com.dortaria.greatbase.shutil.SHLog;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrGraphic;
import com.norlanix.brivevex.eone.activity.general.OCR.camera.GraphicOverlay;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.utils.Luhn;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.utils.ScannerUtil.DELAY_COUNT_ALLOWED;

public class Processor_Npwp implements Detector.Processor<TextBlock> {

    private GraphicOverlay<OcrGraphic> mGraphicOverlay;
    private OnCompleteScan onCompleteScan;
    private Obj_Npwp obj_npwp = new Obj_Npwp();
    private int counter = 0;

    public Processor_Npwp(GraphicOverlay<OcrGraphic> ocrGraphicOverlay, OnCompleteScan onCompleteScan) {
        this.mGraphicOverlay = ocrGraphicOverlay;
        this.onCompleteScan = onCompleteScan;
    }

    @Override
    public void receiveDetections(Detector.Detections<TextBlock> detections) {
        // DELAY_COUNT_ALLOWED is 0, so every call gets past this check.
        if (counter++ >= DELAY_COUNT_ALLOWED) {
            mGraphicOverlay.clear();
            SparseArray<TextBlock> items = detections.getDetectedItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.valueAt(i).getCornerPoints()[0].y > 0) {
                    new OcrGraphic(mGraphicOverlay, items.valueAt(i));

                    SHLog.e("===>" + items.valueAt(i).getValue());

                    if (items.valueAt(i).getValue().toLowerCase().contains("npwp") || items.valueAt(i).getValue().toLowerCase().contains("npw") || items.valueAt(i).getValue().toLowerCase().contains("pwp")) {
                        SHLog.e("<===" + items.valueAt(i).getValue());
                        extractNpwp(items.valueAt(i).getValue());
                    }
                }
            }
        }
    }

    @Override
    public void release() {
        mGraphicOverlay.clear();
    }

    private void extractNpwp(String input) {
        if (!TextUtils.isEmpty(obj_npwp.getNpwpNo()))
            return;

        // Every non-digit left after this, including the label letters, is dropped before
        // matching.
        input = input.replaceAll("o", "0")
                .replaceAll("O", "0")
                .replaceAll("D", "0")
                .replaceAll("L", "1")
                .replaceAll("H", "4")
                .replaceAll("s", "5")
                .replaceAll("S", "5")
                .replaceAll("ã", "8")
                .replaceAll("A", "8")
                .replaceAll("a", "8")
                .replaceAll("e", "8");
        if (!Pattern.compile("\\d").matcher(input).find())
            return;
        Pattern pattern = Pattern.compile("[\\d]{15}");
        // The string holds only digits, so this takes its first 15, and fewer than 15 gives no
        // match.
        Matcher matcher = pattern.matcher(input.replaceAll("\\D", ""));
        if (matcher.find()) {
            // Example: 012345674901000 passes, because 012345674 has a Luhn sum of 30.
            if (Luhn.check(matcher.group().substring(0, 9))) {
                obj_npwp.setNpwpNo(formatNpwp(matcher.group().replaceAll("\\D", "")));

                release();

                onCompleteScan.returnResult(obj_npwp);
            }
        }
    }

    private String formatNpwp(String npwp) {
        if (npwp != null && npwp.length() == 15) {
            npwp = npwp.replaceFirst("(.{2})(.{3})(.{3})(.{1})(.{3})(.{3})", "$1.$2.$3.$4-$5.$6");
        }
        return npwp;
    }

    public interface OnCompleteScan {
        void returnResult(Obj_Npwp result);
    }
}
