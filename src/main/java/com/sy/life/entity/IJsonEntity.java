package com.sy.life.entity;

import java.io.Serializable;

import net.pridera.framework.exception.ErrorException;

/**
 * Contract for request entities: endpoint, cache time, and a parser that builds a filled entity or
 * throws ErrorException with the server's code and message.
 */
public interface IJsonEntity extends Serializable, Cloneable {
	/***
	 * 缓存时间
	 * @return
	 */
    public int getCacheTime();
       /****
        * 服务地址
        * @return
        */
	public String getUrl();
	/*****
	 * 实体类
	 * @param jsonStr
	 * @return
	 * @throws ErrorException
	 */
	public IJsonEntity parseJson2Entity(String jsonStr) throws ErrorException;
}
