package com.norlanix.brivevex.mbanking2.bean.result.cache.subbean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

/**
 * The emergency contact kept in the user-input cache.
 */
public class EmergencyContactRB extends BaseBean {
    private static final long serialVersionUID = 2334053201677701606L;

}
