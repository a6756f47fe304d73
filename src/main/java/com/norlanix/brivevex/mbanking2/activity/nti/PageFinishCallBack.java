/*
 * Package-private callback with one method that receives an action string.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

interface PageFinishCallBack {

    void finishAction(String action);
}
