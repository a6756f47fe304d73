/*
 * Reads a 16-digit identity number from camera text detections. Each non-empty batch starts a new
 * thread that locks on the processor, counts recordCount down and passes text blocks near the top
 * of the frame to extractNikNo. extractNikNo turns common OCR letter mistakes into digits, keeps
 * only digits and matches REGEX_KTP. A match is stored in obj_ktp and sent to returnResult. When
 * recordCount has reached zero, the next batch resets it and calls returnFail instead.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.card_ktp;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrGraphic;
import com.norlanix.brivevex.eone.activity.general.OCR.camera.GraphicOverlay;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.utils.ScannerUtil.DELAY_COUNT_ALLOWED;

public class Processor_Ktp implements Detector.Processor<TextBlock> {

    /**
     * Sixteen digits in all: a listed two-digit prefix, four digits, a day field of 01-31 or
     * 41-71, a month of 01-12 and six digits, e.g. 3174051203900001. In a string of only digits,
     * \b holds only at its ends, so a match must start at the first digit, and any digits after
     * the sixteenth are ignored.
     */
    private static final String REGEX_KTP = "\\b((1[1-9])|(21)|(3[1-6])|(5[1-3])|(6[1-4])|(7[1-6])|(8[1-2])|(91)|(94))[\\d]{4}([04][1-9]|[1256][\\d]|[37][01])(0[1-9]|1[012])(\\d){6}";

    private GraphicOverlay<OcrGraphic> mGraphicOverlay;
    private ArrayList<String> ktp_predict = new ArrayList<>();
    private OnCompleteScan onCompleteScan;
    private Obj_Ktp obj_ktp = new Obj_Ktp();
    private ArrayList<String> arlNikNo = new ArrayList<>();
    private int counter = 0;
    private final int NUMBER_MAX = 5;
    private int fixCount = 10;
    private int recordCount = fixCount;

    public Processor_Ktp(GraphicOverlay<OcrGraphic> ocrGraphicOverlay, OnCompleteScan onCompleteScan) {
        this.mGraphicOverlay = ocrGraphicOverlay;
        this.onCompleteScan = onCompleteScan;
    }

    @Override
    public void release() {
        mGraphicOverlay.clear();
    }

    @Override
    public void receiveDetections(Detector.Detections<TextBlock> detections) {
        // counter grows on every call, and batches are skipped until it reaches
        // DELAY_COUNT_ALLOWED; that is 0, so the first batch is already read.
        if (counter++ >= DELAY_COUNT_ALLOWED) {
            mGraphicOverlay.clear();
            SparseArray<TextBlock> items = detections.getDetectedItems();
            if (items.size() > 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Each batch runs on its own thread, and this lock keeps changes to
                        // recordCount, ktp_predict and obj_ktp from overlapping.
                        synchronized (Processor_Ktp.this) {
                        // With fixCount 10, ten non-empty batches take recordCount from 10 to 0,
                        // and the eleventh resets it and reports failure without reading any text.
                        // The countdown keeps running after a number has been found.
                        if (recordCount == 0) {
                            recordCount = fixCount;
                            ktp_predict = new ArrayList<>();
                            onCompleteScan.returnFail();
                        } else {
                            recordCount -= 1;
                            for (int i = 0; i < items.size(); i++) {
                                // Only blocks whose first corner has y below 400 are read.
                                if (items.valueAt(i).getCornerPoints()[0].y < 400) {
                                    // Once a number is stored, the rest of this batch and of every
                                    // later batch is skipped.
                                    if (!TextUtils.isEmpty(obj_ktp.getNikNo())) {
                                        return;
                                    }
                                    extractNikNo(items.valueAt(i).getValue());
                                }
                            }
                        }
                        }
                    }
                }).start();


            }
        }
    }

    private void extractNikNo(String input) {
        // Example: "NIK : 3174O5120390OO01" becomes "NIK:3174051203900001", and the letters left
        // over are dropped at the match step.
        input = input
                .replaceFirst("1 ", "")
                .replaceFirst("T ", "")
                .replaceFirst("t ", "")
                .replace(" ", "")
                .replace("b", "6")
                .replace("?", "7")
                .replace("o", "0")
                .replace("O", "0")
                .replace("D", "0")
                .replace("L", "1")
                .replace("H", "4")
                .replace("s", "5")
                .replace("S", "5")
                .replace("ã", "8")
                .replace("A", "8")
                .replace("a", "8")
                .replaceAll("3. ", "")
                .replaceAll("3.  ", "")
                .replaceAll("2. ", "")
                .replaceAll("2.  ", "");

        Matcher matcher = Pattern.compile(REGEX_KTP).matcher(input.replaceAll("\\D", ""));
        if (matcher.find()) {
            release();
            // The stored value is the 16 digits that matched.
            ktp_predict.add(matcher.group());
            obj_ktp.setNikNo(ktp_predict.get(ktp_predict.size() - 1));
            onCompleteScan.returnResult(obj_ktp);
        }
    }

    private void compareKtp() {
        String currentCompare = new String();
        for (int x = 0; x < ktp_predict.size(); x++) {
            for (int y = x; y < ktp_predict.size(); y++) {
                if (ktp_predict.get(x).equals(ktp_predict.get(y))) {
                    currentCompare = ktp_predict.get(x);
                }
            }
        }

        if (TextUtils.isEmpty(currentCompare)) {
            if (ktp_predict.size() > 1) {
                obj_ktp.setNikNo(ktp_predict.get(0));
                onCompleteScan.returnResult(obj_ktp);
            }
        } else {
            obj_ktp.setNikNo(currentCompare);
            onCompleteScan.returnResult(obj_ktp);
        }
    }

    public interface OnCompleteScan {
        void returnResult(Obj_Ktp result);

        void returnFail();
    }
}
