package com.calbeto.pdk.renderer.processes.managers.decoder;

/**
 * Interface of a class that knows how to decode an encoded URI component (path, query, etc)
 */
public interface IUrlDecoder
{
	/**
	 * Decodes a URI component
	 */
	public abstract String decodeComponent(String encodedValue);
	
	/**
	 * Ensures all components of a query string are unencoded
	 */
	public abstract String decodeQueryString(String queryString);

}
