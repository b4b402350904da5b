/*
 * Models a catch clause with the caught exception type and variable name, and applies the
 * empty-catch rule to its children. The rule treats each child as a catch block whose own children
 * are the statements inside that block.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import org.apache.commons.lang.StringUtils;

public class ApexCatchStatement extends ApexStatement {
	
	private String exceptionTypeCaught;
	private String exceptionNameCaught;
	
	public String getExceptionTypeCaught() {
		return exceptionTypeCaught;
	}

	public void setExceptionTypeCaught(String exceptionTypeCaught) {
		this.exceptionTypeCaught = exceptionTypeCaught;
	}

	public String getExceptionNameCaught() {
		return exceptionNameCaught;
	}

	public void setExceptionNameCaught(String exceptionNameCaught) {
		this.exceptionNameCaught = exceptionNameCaught;
	}
	
	/**
	 * Returns true when the catch has no children, or when any catch block has no statements. It
	 * also returns true when every statement in a block is a debug expression or a curly-brace
	 * element. A block holding one brace element and one debug call counts 2 of 2 and is flagged.
	 * Once set to true the status is never reset, and an exception logs its position and returns
	 * the status reached so far.
	 */
	public boolean isEmptyCatchBlock(){
		LOGGER.info("Rule Avoid empty catch ");
		LOGGER.info("File name - > "+getParentName());
		LOGGER.info("Statement Line no"+getStartPosition());
		boolean status=false;
		try{
			if(getChildrenList()!=null && getChildrenList().size()>0 ){
				for (ApexCodeObject apexBlock : getChildrenList()) { // apexBlock represents a single catch definition
					 if(apexBlock!=null && apexBlock.getChildrenList()!=null && apexBlock.getChildrenList().size()>0){
						 int count=0;
						 for (ApexCodeObject apexStmtObj : apexBlock.getChildrenList()) { // apexStmtObj represents a statement within catch block
						 	
							 if( apexStmtObj instanceof ApexExpressionStatement){
								 ApexExpressionStatement apexExpressionStatement=((ApexExpressionStatement)apexStmtObj);
								 // Expression keys named debug or ebug, compared ignoring case,
								 // count as trivial statements.
								 if(apexExpressionStatement.getKey()!=null && (StringUtils.equalsIgnoreCase(apexExpressionStatement.getKey().name(),"debug")|| StringUtils.equalsIgnoreCase(apexExpressionStatement.getKey().name(),"ebug") )){
									 count++;
								 }
							}else  if( apexStmtObj instanceof ApexCurlyBraceElement){
								count++;
							}
						}
						if(count==apexBlock.getChildrenList().size()){
							status=true;
						}
				   }else{
					   status=true;
				   }
				}
				
			}else{
				status=true;
				
			}
           
		}catch (Exception e) {
			LOGGER.info("Error in Rule  : Avoid empty catch");
			LOGGER.info("File name "+getParentName());
			LOGGER.info("Line no"+getStartPosition());
			e.printStackTrace();
		}
		return status;
	}
	
	public boolean checkIsCatchStmtEmpty(ApexCodeObject apexCatchStmtObj){
	    boolean status=false;
		int count=0;
		return status;
	}
	

}
