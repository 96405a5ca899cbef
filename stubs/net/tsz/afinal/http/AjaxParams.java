package net.tsz.afinal.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for afinal's AjaxParams: form fields, encoded by toString().
 */
public class AjaxParams {

	private StringBuilder form = new StringBuilder();

	/**
	 * Repeated keys are all sent here, whereas afinal keeps its params in a map where the last
	 * value wins.
	 */
	public void put(String key, String value) {
		form.append(form.length() == 0 ? "" : "&").append(key).append('=')
				.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
	}

	@Override
	public String toString() {
		return form.toString();
	}
}
