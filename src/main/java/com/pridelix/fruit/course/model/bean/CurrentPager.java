/*
 * Wraps one int page value, set at construction and changeable through setPager, with no range
 * check.
 */
package com.pridelix.fruit.course.model.bean;

/**
 * 
 * @ClassName : CurrentPager  
 * @Description : 当前页码
 *
 */
public class CurrentPager {

	    private int pager;

	    public CurrentPager(int pager){
	    	this.pager = pager;
	    }

		public int getPager() {
			return pager;
		}

		public void setPager(int pager) {
			this.pager = pager;
		}
}
