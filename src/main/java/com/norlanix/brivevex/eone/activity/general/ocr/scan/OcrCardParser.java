/*
 * Runs on-device text recognition over a card bitmap and sorts the recognized text blocks into
 * contact fields, all inside the constructor. If the detector is operational, blocks are
 * classified in a fixed order: email, website, phones and company block by block, then the
 * address, then street and postal code, then name and position from the blocks left over. Each
 * extractor cuts the text it claims out of the shared block list, so later steps see only what
 * earlier ones left behind. The single ExtractedFields instance is passed to onParsed together
 * with the remaining block texts. If anything throws, onError receives the exception text instead.
 */
package com.norlanix.brivevex.eone.activity.general.ocr.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.nibor.autolink.LinkExtractor;
import org.nibor.autolink.LinkSpan;
import org.nibor.autolink.LinkType;

public class OcrCardParser {
    //Classify text based on character or keyword occurence
    private String lineSeparator = "\n";
    private String atSign = "@";
    private String[] emailMarkers = {atSign};
    private String ptMarker = "PT";
    private String[] ptMarkers = {ptMarker};
    private String[] contactKeywords = {"email", "mobile", "tel", "www"};
    private String jlKeyword = "jl";
    private String noKeyword = "no";
    private String jiKeyword = "ji";
    private String j1Keyword = "j1";
    private String jKeyword = "j";
    private String floorKeyword = "floor";
    private String unitKeyword = "unit";
    private String plazaKeyword = "plaza";
    private String[] addressKeywords = {jlKeyword, noKeyword, jiKeyword, j1Keyword, jKeyword,
            floorKeyword, unitKeyword, plazaKeyword};
    private String[] titleKeywords = {"manager", "director", "supervisor", "executive"};
    /**
     * Matches a string made only of letters and digits that holds at least one of each.
     * extractAddress applies it after stripping symbols, so "Jl. Sudirman No. 5" is tested as
     * "JlSudirmanNo5" and matches, while an all-letter block does not.
     */
    private final Pattern alnumPattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])[a-zA-Z0-9]+$");
    public final Pattern emailPattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
            Pattern.CASE_INSENSITIVE);
    /**
     * Any run of 7 to 13 digits. Because it is used with find(), a longer run still matches its
     * first 13 digits.
     */
    private final Pattern phonePattern = Pattern.compile("\\d{7,13}");
    /**
     * One of the three prefixes, then a character that is not 8, then 7 to 13 digits. For example,
     * "0215551234" matches as "02", "1", "5551234".
     */
    private final Pattern phonePrefixPattern = Pattern.compile("(\\+62|02|62)[^8]\\d{7,13}");
    /**
     * Five digits starting 1-9; \b anchors only the start, so "12345678" yields "12345".
     */
    private final Pattern postalPattern = Pattern.compile("\\b[1-9][0-9]{4}");
    /**
     * Set in the constructor to half the bitmap width and its full height, the bottom-middle
     * point; distanceFromCenter measures from here.
     */
    private Point imageCenter = new Point();
    private ParseCallback callback;
    /**
     * Recognized blocks in detector order. Extractors rewrite their text in place, and
     * removeEmptyBlocks later drops the ones left empty.
     */
    private ArrayList<TextBlockEntry> blocks = new ArrayList<TextBlockEntry>();
    private ExtractedFields fields = new ExtractedFields();
    /**
     * extractName reads its length when it compares blocks; a null here at that point throws, and
     * the exception is reported through onError.
     */
    private String expectedName;
    private Context context;

    public OcrCardParser(Context ctx, Bitmap bitmap, String name, ParseCallback callback) {
        this.callback = callback;
        context = ctx;
        expectedName = name;
        imageCenter.set(bitmap.getWidth() / 2, bitmap.getHeight());
        // Recognition and the callback both run before the constructor returns, so the callback
        // must be usable from this point on.
        recognizeText(bitmap);
    }

    private void recognizeText(Bitmap bitmap) {
        try {
            TextRecognizer detector = new TextRecognizer.Builder(context).build();
            // When the detector is not operational, no blocks are added and classification is
            // skipped, but onParsed still fires with empty fields and an empty list.
            if (detector.isOperational()) {
                SparseArray<TextBlock> textBlocks = detector.detect(new Frame.Builder()
                        .setBitmap(bitmap).build());
                for (int i = 0; i < textBlocks.size(); i++) {
                    // SparseArray keys need not be contiguous, so each block is fetched through
                    // keyAt(i) rather than by index i.
                    TextBlock textBlock = textBlocks.get(textBlocks.keyAt(i));
                    blocks.add(new TextBlockEntry(textBlock.getValue(), textBlock.getCornerPoints()));
                }
                classifyBlocks();
            }
            // This must come after classifyBlocks, because sortBlocksByY and distanceFromCenter
            // read the corners.
            clearCornerPoints();
            callback.onParsed(fields, collectTexts(blocks));
        } catch (Exception e) {
            SHLog.e(e.toString());
            callback.onError(e.toString());
        }
    }

    private ArrayList<String> collectTexts(ArrayList<TextBlockEntry> blocks) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < blocks.size(); i++) {
            list.add(blocks.get(i).getText());
        }
        return list;
    }

    /**
     * Each extractor runs only while its field is still empty, so the first block in detector
     * order that yields a value wins. The address is searched in a second pass, after email,
     * phone, website and company text has been cut from every block.
     */
    private void classifyBlocks() {
        for (int i = 0; i < blocks.size(); i++) {
            TextBlockEntry block = blocks.get(i);

            //extract email if exist
            if (TextUtils.isEmpty(fields.getEmail())) extractEmail(block);

            //extract website if exist
            if (TextUtils.isEmpty(fields.getWebsite())) extractWebsite(block);

            //extract phone number if exist
            if (TextUtils.isEmpty(fields.getPrimaryPhone()) ||
                    TextUtils.isEmpty(fields.getTertiaryPhone()) ||
                    TextUtils.isEmpty(fields.getSecondaryPhone())) extractPhones(block);

            //extract company name if exist
            if (TextUtils.isEmpty(fields.getCompany())) extractCompany(block);
        }

        for (int i = 0; i < blocks.size(); i++) {
            TextBlockEntry block = blocks.get(i);

            //extract company address if exist
            if (TextUtils.isEmpty(fields.getAddress())) extractAddress(block);
        }

        //if address is exist, extract street name and postal code
        if (!TextUtils.isEmpty(fields.getAddress())) {
            // clean address from 'Indonesia'
            cleanAddress();
            extractStreet(fields.getAddress());
            extractPostalCode(fields.getAddress());
        }

        // Dropping emptied blocks first leaves person extraction with only the text no earlier
        // extractor consumed.
        removeEmptyBlocks();
        extractPersonFields();
    }

    private void cleanAddress(){
        String addr = fields.getAddress();
        String addrLowerCase = new String(addr).toLowerCase();

        // Keeps the text up to the end of the last "indonesia" in any case, where 9 is the word's
        // length. For example, "Jl A No 1\nJakarta Indonesia\nFax 1" is cut after "Indonesia". It
        // reads through getStreet, which here still falls back to the address.
        int firstIndex = addrLowerCase.lastIndexOf("indonesia");
        if (firstIndex != -1) {
            fields.setAddress(fields.getStreet().substring(0, (firstIndex + 9)));
        }

        // Line breaks are then removed, which joins the address lines into one string.
        fields.setAddress(fields.getStreet().replaceAll(lineSeparator, ""));
    }

    private void extractEmail(TextBlockEntry block) {
        String email = "";
        String[] lines = block.getText().split(lineSeparator);

        //if email exist extract
        for (int j = 0; j < emailMarkers.length; j++) {
            // The first line containing '@' is taken as the email line.
            for (String item : lines) {
                String s = item;
                if (s.contains(emailMarkers[j])) {
                    email = s;
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(email)) return;

        try {
            // The ^ anchor binds only to "E." and the $ anchor only to "e-mail", so "Email" and
            // "E-mail" are removed wherever they occur.
            email = email.replaceAll("^(E\\.)|(Email)|(E-mail)|(e-mail)$", "");
            LinkExtractor emailExtractor = LinkExtractor.builder()
                    .linkTypes(EnumSet.of(LinkType.EMAIL)).build();
            Iterable<LinkSpan> linkSpans = emailExtractor.extractLinks(email);
            Iterator<LinkSpan> iterator = linkSpans.iterator();
            // next() throws NoSuchElementException when the line holds no valid email. The catch
            // below then leaves the email empty, so a later block can still supply it.
            LinkSpan span = iterator.next();
            fields.setEmail(email.substring(span.getBeginIndex(), span.getEndIndex()));

            // clean extracted email
            //now, we know there is an email inside this chunk of text block, let's remove it
            block.setText(block.getText().replace(email.substring(span.getBeginIndex(),
                    span.getEndIndex()), ""));
        } catch (NoSuchElementException ignored) {
        }
    }

    private void extractWebsite(TextBlockEntry block) {
        String website = new String(block.getText().trim().toLowerCase());
        website.replaceAll(" " , "");
        String[] tokenizedAddress = website.split(lineSeparator);

        for (int j = 0; j < tokenizedAddress.length; j++) {
            try {
                LinkExtractor emailExtractor = LinkExtractor.builder()
                        .linkTypes(EnumSet.of(LinkType.WWW)).build();

                //extract link www...
                Iterable<LinkSpan> linkSpans = emailExtractor.extractLinks(tokenizedAddress[j]);
                Iterator<LinkSpan> iterator = linkSpans.iterator();
                LinkSpan span = iterator.next();
                fields.setWebsite(tokenizedAddress[j].substring(span.getBeginIndex(), span.getEndIndex()));
                // The block text becomes the lowercased, trimmed copy with the link removed.
                block.setText(website.replace(tokenizedAddress[j].substring(span.getBeginIndex(),
                        span.getEndIndex()), ""));
            } catch (NoSuchElementException ignored) {
                // The first line without a www link ends the search for this whole block.
                return;
            }
        }
    }

    private void extractPhones(TextBlockEntry block) {
        String[] lines = new String(block.getText()).split(lineSeparator);

        for (int j = 0; j < lines.length; j++) {
            if (TextUtils.isEmpty(fields.getPrimaryPhone())) {
                // Non-word characters and '+' are stripped first, so "+62 (21) 555-1234" is tested
                // as "62215551234". The first line with a 7–13 digit run becomes the primary phone
                // and is cut from the block.
                Matcher phoneMatcher = phonePattern.matcher(lines[j].replaceAll("[\\W+]", ""));
                if (phoneMatcher.find()) {
                    fields.setPrimaryPhone(phoneMatcher.group());
                    block.setText(block.getText().replace(lines[j], ""));
                }
            }

            // Both checks test the original split line, so one line can fill both slots. For
            // example, "021-5551234" sets primary "0215551234" and then secondary "0215551234"
            // too. Secondary fills before tertiary.
            if (TextUtils.isEmpty(fields.getTertiaryPhone()) || TextUtils.isEmpty(fields.getSecondaryPhone())) {
                Matcher phonePattern = this.phonePrefixPattern.matcher(lines[j].replaceAll("[\\W+]", ""));
                if (phonePattern.find()) {
                    if (TextUtils.isEmpty(fields.getSecondaryPhone())) {
                        fields.setSecondaryPhone(phonePattern.group());
                        block.setText(block.getText().replace(lines[j], ""));
                    } else {
                        fields.setTertiaryPhone(phonePattern.group());
                        block.setText(block.getText().replace(lines[j], ""));
                    }
                }
            }
        }
    }

    private void extractCompany(TextBlockEntry block) {
        String[] lines = block.getText().split(lineSeparator);

        for (int i = 0; i < lines.length; i++) {
            if (!TextUtils.isEmpty(lines[i])) {
                for (String ptMarker : ptMarkers) {
                    // Each non-empty line containing "PT" (case-sensitive) sets the company in
                    // turn, so the last such line in the block wins. The break only leaves the
                    // loop over markers.
                    if (lines[i].contains(ptMarker)) {
                        fields.setCompany(lines[i]);
                        block.setText(block.getText().replace(lines[i], ""));
                        break;
                    }
                }
            }
        }
    }

    private void extractStreet(String address) {
        String[] lines = address.split(lineSeparator);

        for (int i = 0; i < lines.length; i++) {
            // These are case-insensitive substring tests, so words like "Nomor" also qualify.
            // Since cleanAddress already joined the lines, a hit makes the whole address the
            // street.
            if (lines[i].toLowerCase().contains(jlKeyword) || lines[i].toLowerCase().contains(j1Keyword) ||
                    lines[i].toLowerCase().contains(noKeyword)) {
                fields.setStreet(lines[i]);
                break;
            }
        }
    }

    private void extractPostalCode(String text) {
        Matcher matcher = postalPattern.matcher(text);

        if (matcher.find()) {
            fields.setPostalCode(matcher.group());
            // Everything from the postal code to the end is cut off. For example, "Jl A No 1
            // Jakarta 12190 Indonesia" leaves "Jl A No 1 Jakarta ".
            fields.setAddress(text.replace(text.substring(matcher.start(), text.length()), ""));
        }
    }

    private void extractAddress(TextBlockEntry block) {
        String address = new String(block.getText());
        String alnumAddress = new String(block.getText()).replaceAll("[\\W+]", "");
        Matcher addressMatcher = alnumPattern.matcher(alnumAddress);

        // A block qualifies when its stripped text mixes letters and digits and its lowercased
        // text contains any keyword as a substring. The whole block then becomes the address and
        // is emptied.
        if (addressMatcher.find()) {
            for (int i = 0; i < addressKeywords.length; i++) {
                if (address.toLowerCase().contains(addressKeywords[i])) {
                    fields.setAddress(address);
                    removeContactKeywords(fields.getAddress());
                    block.setText("");
                }
            }
        }
    }

    private void clearCornerPoints() {
        for (int i = 0; i < blocks.size(); i++) {
            blocks.get(i).setCorners(null);
        }
    }

    /**
     * The shared list is rebuilt in place and keeps its order, so collectTexts later reports only
     * non-empty blocks.
     */
    private void removeEmptyBlocks() {
        ArrayList<TextBlockEntry> result = new ArrayList<>();

        for (int i = 0; i < blocks.size(); i++) {
            if (!TextUtils.isEmpty(blocks.get(i).getText())) {
                result.add(blocks.get(i));
            }
        }

        blocks.clear();
        blocks.addAll(result);
    }

    private void removeContactKeywords(String address) {
        String cleanAddress = address;

        for (int j = 0; j < contactKeywords.length; j++) {
            cleanAddress = new String(cleanAddress.replaceAll(contactKeywords[j], ""));
        }
    }

    //used for remain blocks after extracting email, phone and company
    private void extractPersonFields() {
        ArrayList<TextBlockEntry> personBlocks = new ArrayList<>();

        for (int i = 0; i < blocks.size(); i++) {
            String text = blocks.get(i).getText();

            //check if text block has only string
            if (!text.matches("\\A\\D*\\Z")) continue;

            //ignore record with special characters and not a lowercase or a uppercase
            if (!text.matches("[^a-zA-Z. ]") && text.split(lineSeparator).length > 0) {
                personBlocks.add(blocks.get(i));
            }
        }

        // Order matters: extractPosition may overwrite the name set by extractName, and
        // extractNameParts acts only if no title was found.
        extractName(personBlocks);
        extractPosition(personBlocks);
        extractNameParts(personBlocks);
    }

    private void extractName(ArrayList<TextBlockEntry> blocks) {
        if (!TextUtils.isEmpty(fields.getPosition())) return;

        boolean hasKeyword = false;

        // One contact keyword in any line of any block cancels name matching for all blocks.
        for (int i = 0; i < blocks.size(); i++) {
            String[] lines = blocks.get(i).getText().split(lineSeparator);

            for (int j = 0; j < lines.length; j++) {
                if (containsContactKeyword(lines[j])) {
                    hasKeyword = true;
                    break;
                }
            }

            if (hasKeyword) break;
        }

        if (hasKeyword) return;

        for (int i = 0; i < blocks.size(); i++) {
            TextBlockEntry block = blocks.get(i);
            String str1 = new String(block.getText());

            if (!(expectedName.length() > 0 && str1.length() > 0)) continue;

            String str2 = new String(expectedName.replaceAll(" ", ""));
            str1 = new String(str1.replaceAll(" ", ""));
            // Half the expected name's length without spaces, using integer division. For example,
            // "Ann Lee" becomes "AnnLee" (6 characters), giving a target of 3.
            double target = (str2.length() / 2);
            double count = 0;
            char[] charsORC = str2.toCharArray();

            for (int j = 0; j < charsORC.length; j++) {
                // Each character of the expected name, with repeats counted again, adds one if it
                // occurs anywhere in the block. For example, "AnnLee" against "Anne Leroy" counts
                // 6, which is at least 3, so that block becomes the name.
                if (str1.contains("" + charsORC[j])) {
                    str1.replaceAll("" + charsORC[j], "");
                    ++count;
                }
            }

            //Select 50% truly data
            if (count >= target) {
                fields.setName(block.getText());
            }
        }
    }

    private void extractPosition(ArrayList<TextBlockEntry> blocks) {
        ArrayList<String> tokenizes = new ArrayList<>();
        // Sorts the shared list in place so lines run top to bottom; extractNameParts then sees
        // this order too.
        sortBlocksByY(blocks);

        for (int j = 0; j < blocks.size(); j++) {
            String[] lines = blocks.get(j).getText().split(lineSeparator);
            tokenizes.addAll(new ArrayList<>(Arrays.asList(lines)));
        }

        for (int i = 0; i < tokenizes.size(); i++) {
            String item = tokenizes.get(i);
            // A case-insensitive title match sets the position, and the line just above it,
            // possibly from the previous block, becomes the name. For example, blocks "Ann Lee"
            // and "Sales Manager" give the name "Ann Lee". A later title line overwrites an
            // earlier one.
            if (containsTitleKeyword(item)) {
                fields.setPosition(item);

                //previous line may be name
                if (i > 0) fields.setName(tokenizes.get(i - 1));
            }
        }
    }

    private void extractNameParts(ArrayList<TextBlockEntry> blocks) {
        if (!TextUtils.isEmpty(fields.getPosition())) return;

        ArrayList<TextBlockEntry> personBlocks = new ArrayList<>();

        for (int i = 0; i < blocks.size(); i++) {
            String text = blocks.get(i).getText();

            //check if text block has only string
            if (!text.matches("\\A\\D*\\Z")) continue;

            //ignore record with special characters and not a lowercase or a uppercase
            if (!text.matches("[^a-zA-Z. ]")) {
                String[] lines = text.split(lineSeparator);

                // Only digit-free blocks of exactly two or three lines qualify, read as
                // name/position or name/position/extra.
                if (lines.length > 0 && (lines.length == 2 || lines.length == 3)) {
                    personBlocks.add(blocks.get(i));
                }
            }
        }

        TextBlockEntry nameBlock = null;

        for (int i = 0; i < personBlocks.size(); i++) {
            TextBlockEntry entry = personBlocks.get(i);

            //last block whose distance from the image center is non-zero
            if (Math.abs(distanceFromCenter(entry.getCorners())) > 0) {
                nameBlock = entry;
            }
        }

        if (nameBlock == null) return;

        //ignore blocks with contact keywords
        String[] lines = nameBlock.getText().split(lineSeparator);

        for (int i = 0; i < lines.length; i++) {
            // One contact keyword line in the chosen block abandons the split, with no fallback to
            // another block.
            if (containsContactKeyword(lines[i])) return;
        }

        if (lines.length > 0) {
            if (lines.length == 2) {
                fields.setName(lines[0].trim());
                fields.setPosition(lines[1].trim());
            }
            if (lines.length == 3) {
                fields.setName(lines[0].trim());
                fields.setPosition(lines[1].trim());
                fields.setExtraLine(lines[2].trim());
            }
        }
    }

    /**
     * Bubble sort, ascending by the first corner's y. Swaps happen only on a strictly greater y,
     * so equal blocks keep their order.
     */
    private void sortBlocksByY(ArrayList<TextBlockEntry> blocks) {
        int n = blocks.size();

        for (int i = 0; i < n; ++i) {
            for (int j = 1; j < (n - i); ++j) {
                if (blocks.get(j - 1).getCorners()[0].y > blocks.get(j).getCorners()[0].y) {
                    //swap elements
                    TextBlockEntry temp = blocks.get(j - 1);
                    blocks.set(j - 1, blocks.get(j));
                    blocks.set(j, temp);
                }
            }
        }
    }

    /**
     * Euclidean distance from imageCenter to a point built from the block's width (corner 1 x
     * minus corner 0 x) and height (corner 2 y minus corner 1 y). The block needs at least three
     * corners.
     */
    private double distanceFromCenter(Point[] blockCorners) {
        Point blockCenter = new Point();
        blockCenter.set((blockCorners[1].x - blockCorners[0].x), (blockCorners[2].y - blockCorners[1].y));
        return Math.sqrt(Math.pow((imageCenter.x - blockCenter.x), 2) +
                Math.pow((imageCenter.y - blockCenter.y), 2));
    }

    private boolean containsContactKeyword(String text) {
        for (int i = 0; i < contactKeywords.length; i++) {
            // A case-sensitive substring test, so "Email" does not match "email".
            if (text.contains(contactKeywords[i])) return true;
        }
        return false;
    }

    private boolean containsTitleKeyword(String text) {
        for (int i = 0; i < titleKeywords.length; i++) {
            if (text.toLowerCase().contains(titleKeywords[i])) return true;
        }
        return false;
    }

    /**
     * Pairs a block's text, which extractors shrink as they claim parts, with its corner points,
     * which clearCornerPoints nulls once classification ends.
     */
    private class TextBlockEntry {
        private String text;
        private Point[] corners;

        public TextBlockEntry(String text, Point[] corners) {
            this.text = text;
            this.corners = corners;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Point[] getCorners() {
            return corners;
        }

        public void setCorners(Point[] corners) {
            this.corners = corners;
        }
    }

    /**
     * Called synchronously from the constructor: onParsed with the fields and the remaining block
     * texts, or onError with the exception text if parsing throws.
     */
    public interface ParseCallback {
        void onParsed(ExtractedFields fields, ArrayList<String> blocks);

        void onError(String message);
    }
}
