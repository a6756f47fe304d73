/*
 * Base for result beans that come back with the common response blocks: a header, a user, a user
 * context and a local error text. Subclasses such as SEod, SRefreshAccount and STransferLimit add
 * their own fields to these.
 */
package com.norlanix.brivevex.mbanking2.bean.result;

public class SoapShareBaseBean extends SoapBaseBean
{
    private static final long serialVersionUID = 3498879107994039728L;

    private SHeader obHeader;
    private SUser obUser;

    private SUserContext userContext;

    /**
     * Plain string with no structure of its own.
     */
    private String localError;

    public SHeader getObHeader()
    {
        return obHeader;
    }

    public SUser getObUser()
    {
        return obUser;
    }

    public SUserContext getUserContext()
    {
        return userContext;
    }

    public String getLocalError()
    {
        return localError;
    }
}
