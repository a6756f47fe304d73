package co.renlevex.oneboarding.web_service_sl.shutil;

import java.io.Serializable;

/**
 * One file sent as a MIME part of an MTOM request: name is the part's Content-ID, path the local
 * file whose bytes are sent.
 */
public class SHFiles implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final String path;

	public SHFiles(String name, String path) {
		this.name = name;
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}
}
