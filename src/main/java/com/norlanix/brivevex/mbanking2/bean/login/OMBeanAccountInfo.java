package com.norlanix.brivevex.mbanking2.bean.login;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

/**
 * One account of the customer's CIF in a OneMobile login reply.
 */
public class OMBeanAccountInfo extends BaseBean {
    private static final long serialVersionUID = 2814191778284686883L;

}
