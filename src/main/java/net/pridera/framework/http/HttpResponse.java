package net.pridera.framework.http;

/**
 * The backend services layer output entity, which contains the
 * server response code and body.
 */
public final class HttpResponse {

	/**
	 * The status is held as decimal text, for example "200". For non-200 codes, body holds the
	 * error stream.
	 */
	private String code;
	private String body;
	
	public HttpResponse(String code, String body){
		
		this.code = code;
		this.body = body;
	}
	
	public final String getCode() { return code; }
	public final String getBody() { return body; }
}
