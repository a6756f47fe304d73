/*
 * Holds one invite entry for display: two strings for the list text and its content, plus an int
 * image value. All three are set by the constructor and can be replaced later through the setters.
 */
package com.norlanix.brivevex.mbanking2.bean;

public class CGCBean extends BaseBean{

    private static final long serialVersionUID = -5535563848957448303L;
    private String inviteList;
    private String inviteListContent;
    /**
     * Kept as a raw int with no validation of the value passed in.
     */
    private int image;

    public CGCBean(String inviteList, String inviteListContent, int image){
        this.inviteList             = inviteList;
        this.inviteListContent      = inviteListContent;
        this.image                  = image;
    }

    public String getInviteList() {
        return inviteList;
    }

    public void setInviteList(String inviteList) {
        this.inviteList = inviteList;
    }

    public String getInviteListContent() {
        return inviteListContent;
    }

    public void setInviteListContent(String inviteListContent) {
        this.inviteListContent = inviteListContent;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
