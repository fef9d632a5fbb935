/*
 * Pairs an int order with a boolean flag; the no-argument constructor leaves order 0 and the flag
 * false.
 */
package com.pridelix.fruit.course.model.bean;

/**
 * 
 * @Description : 测试内容选项实体类
 *
 */
public class SelectSubjectJson2 {

		private int order;
		
		private boolean isAnswer;
		
		public SelectSubjectJson2(){};
		
		public SelectSubjectJson2(int order,boolean isAnswer ){
			this.order = order;
			this.isAnswer = isAnswer;
		
		}

		public int getOrder() {
			return order;
		}

		public void setOrder(int order) {
			this.order = order;
		}

		/**
		 * The getter is named getAnswer, not isAnswer, while the field keeps its is prefix.
		 */
		public boolean getAnswer() {
			return isAnswer;
		}

		public void setAnswer(boolean isAnswer) {
			this.isAnswer = isAnswer;
		}

	
}
