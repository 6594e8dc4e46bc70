package tsou.lib.config;

public class NetworkConstant {
	/** The web service's base URL: the system property tsou.server, else this machine. */
	public static String sPortServe() {
		return System.getProperty("tsou.server", "http://127.0.0.1:8080/");
	}
}
