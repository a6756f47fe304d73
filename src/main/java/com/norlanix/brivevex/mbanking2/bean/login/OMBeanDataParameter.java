package com.norlanix.brivevex.mbanking2.bean.login;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

/**
 * The data parameters of a OneMobile login reply.
 */
public class OMBeanDataParameter extends BaseBean {
    private static final long serialVersionUID = 7509599009112040135L;

}
