/*
 * Empty common base for screen row and component beans, adding only a serialization version to
 * BaseBean.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui;

import com.norlanix.brivevex.accountonboarding.bean.BaseBean;

public class UiBaseBean extends BaseBean {

    private static final long serialVersionUID = -7447649903865456316L;

    public UiBaseBean() {

    }

}
