/*
 * Builds every endpoint from one base address as instance fields, so callers create a new Links()
 * each time they need a URL.
 */
package com.caltenia;

/** The app server's URLs (the same server as callClass's home_get.php). */
public class Links {

	/**
	 * Changing this base moves every endpoint at once; tests reach it through the JVM http proxy.
	 */
	static final String server = "http://203.0.113.10/coffee/";

	public String Colors_url = server + "get_colors.php";
	public String url_all_categories = server + "get_all_categories.php";
	public String background = server + "get_home_image.php";
	public String url_products = server + "get_products.php";
	public String url_register = server + "register.php";
}
