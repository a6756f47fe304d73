/*
 * Describes a text input: header, initial text, hint, line mode, gravity, colour, length limit,
 * margin, input type and the value the user entered. Each factory fixes the TypeInput and either a
 * built-in maximum length or one supplied by the caller, then calls the public constructor, which
 * fills in the layout defaults. The input type has no setter. resultInputValue starts null and is
 * filled only through its setter.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui.component;

import android.annotation.SuppressLint;
import android.view.Gravity;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseBean;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;

/**
 * EditText
 */
public class UiObInputLayoutBean extends UiBaseBean {


    private static final long serialVersionUID = -4462885215149521871L;
    private String header;
    private String text;
    private String hint;
    private boolean isSingleLine;
    private int gravity;
    private int color;
    private int maxLength;
    private Margin margin;

    private String resultInputValue;
    private TypeInput typeInput;

    /**
     * Normal text
     */
    public static UiObInputLayoutBean newInstanceNormal(String header, String text, String hint, int maxLength) {
        // The caller chooses maxLength here and in newInstanceNumber; the other factories
        // hard-code it.
        return new UiObInputLayoutBean(TypeInput.NORMAL, header, text, hint, maxLength);
    }

    public static UiObInputLayoutBean newInstanceAmount(String header, String text, String hint) {
        // AMOUNT inputs always get a maxLength of 17.
        return new UiObInputLayoutBean(TypeInput.AMOUNT, header, text, hint, 17);
    }

    /**
     * Password
     */
    public static UiObInputLayoutBean newInstancePassword(String header, String text, String hint) {
        // Both password types default to a maxLength of 10; the four-argument overload lets the
        // caller choose it instead.
        return new UiObInputLayoutBean(TypeInput.PASSWORD, header, text, hint, 10);
    }

    public static UiObInputLayoutBean newInstancePassword(String header, String text, String hint, int maxLength) {
        return new UiObInputLayoutBean(TypeInput.PASSWORD, header, text, hint, maxLength);
    }

    public static UiObInputLayoutBean newInstancePasswordNumber(String header, String text, String hint) {
        return new UiObInputLayoutBean(TypeInput.PASSWORD_NUMBER, header, text, hint, 10);
    }


    /**
     * Email
     */
    public static UiObInputLayoutBean newInstanceEmail(String header, String text, String hint) {
        // EMAIL inputs get a maxLength of 100.
        return new UiObInputLayoutBean(TypeInput.EMAIL, header, text, hint, 100);
    }
    public static UiObInputLayoutBean newInstanceNumber(String header, String text, String hint, int maxLength) {
        return new UiObInputLayoutBean(TypeInput.NUMBER, header, text, hint, maxLength);
    }


    /**
     * Sets layout defaults that no factory passes in: single line, a margin of 10, 5, 10, 5, left
     * gravity and colour 0. Change them through the setters after creation.
     */
    @SuppressLint("RtlHardcoded")
    public UiObInputLayoutBean(TypeInput typeInput, String header, String text, String hint, int maxLength) {
        this.typeInput = typeInput;
        this.header = header;
        this.text = text;
        this.hint = hint;
        this.maxLength = maxLength;
        this.isSingleLine = true;
        this.margin = new Margin(10, 5, 10, 5);
        // Gravity.LEFT is an absolute direction rather than a start or end one, which is why the
        // constructor suppresses the RtlHardcoded lint warning.
        this.gravity = Gravity.LEFT;
        this.color = 0;
    }

    public String getHeader() {
        return header;
    }

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public Margin getMargin() {
        return margin;
    }

    public void setMargin(Margin margin) {
        this.margin = margin;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public TypeInput getTypeInput() {
        return typeInput;
    }

    public boolean isSingleLine() {
        return isSingleLine;
    }

    public void setSingleLine(boolean singleLine) {
        isSingleLine = singleLine;
    }

    public String getResultInputValue() {
        return resultInputValue;
    }

    /**
     * Stores the entered value apart from text, so the initial text stays unchanged.
     */
    public void setResultInputValue(String resultInputValue) {
        this.resultInputValue = resultInputValue;
    }
    /**
     * Lists the input kinds a factory can choose; NORMAL, AMOUNT, PASSWORD, PASSWORD_NUMBER, EMAIL
     * and NUMBER each have at least one factory.
     */
    public enum TypeInput {NORMAL,AMOUNT,PASSWORD_NUMBER,PASSWORD,EMAIL,NUMBER}
}
