package com.sy.life.manager;

/**
 * ClassName : CommentActivityManager <br/> 
 */
public class CommentActivityManager {

}
