/*
 * Holds one benefit title in a package-private field; unlike the other beans here, it extends no
 * base class.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result;

public class SPackageBenefit {
	
	String title;

	public String getTitle() {
		return title;
	}
}
