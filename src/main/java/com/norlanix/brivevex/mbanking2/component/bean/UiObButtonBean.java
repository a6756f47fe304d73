/*
 * Serializable button description whose only public part is the ButtonType enum, which maps each
 * button style to an integer id and back.
 */
package com.norlanix.brivevex.mbanking2.component.bean;

import com.norlanix.brivevex.mbanking2.component.style.GMargin;

public class UiObButtonBean extends UiBaseBean {
    private static final long serialVersionUID = -307726309098879087L;
    private String text;
    private ButtonType bType; // button type
    private int textSize;
    private int gravity;
    private int textColor;
    private int textStyle;
    private GMargin margin;
    private int drawable;

    public enum ButtonType {
        /**
         * TYPE takes -1, apart from the numbered constants, whose ids match their suffixes.
         */
        TYPE(-1),
        TYPE_0(0),
        TYPE_1(1),
        TYPE_2(2),
        TYPE_3(3),
        TYPE_4(4),
        TYPE_5(5);

        int id;

        ButtonType(int id) {
            this.id = id;
        }

        /**
         * Scans every constant in turn. For example, fromId(3) returns TYPE_3, and an id outside
         * -1 to 5 throws IllegalArgumentException instead of returning null.
         */
        public static ButtonType fromId(int id) {
            for (ButtonType buttonType : ButtonType.values()) {
                if (buttonType.id == id) {
                    return buttonType;
                }
            }

            throw new IllegalArgumentException();
        }
    }
}
