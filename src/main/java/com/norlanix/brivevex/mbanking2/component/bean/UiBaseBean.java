/*
 * Adds nothing to BaseBean; UI beans here extend it.
 */
package com.norlanix.brivevex.mbanking2.component.bean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class UiBaseBean extends BaseBean {
}
