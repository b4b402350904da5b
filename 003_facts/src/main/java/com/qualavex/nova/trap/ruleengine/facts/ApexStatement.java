/*
 * Abstract base for statement nodes, adding the statement text, data type, test flag, an optional
 * body block and page-reference markers to the compilation-unit node. Its two lookups climb parent
 * links to find the nearest enclosing class or method.
 */
package com.qualavex.nova.trap.ruleengine.facts;

public abstract class ApexStatement extends ApexCompilationUnit {
	private String sStatementString;
	private DataTypes sDataType;
	/**
	 * When set, the literal checks in ApexMethodInvocationStatement report false.
	 */
	private boolean isTest = false;
	/**
	 * Null until addToBody or setBody is called; addToBody creates it on first use.
	 */
	private ApexBlock body;
	private String otherDataType;
	private String partOf;
	private String pageReferenceMetInvokeName;
	/**
	 * Read by the method-invocation checks to choose between the URL check and the general literal
	 * check.
	 */
	private boolean isPartOfPagereference=false;

	

    public String getPartOf() {
		return partOf;
	}
	public void setPartOf(String partOf) {
		this.partOf = partOf;
	}
	public boolean isPartOfPagereference() {
		return isPartOfPagereference;
	}
	public void setPartOfPagereference(boolean isPartOfPagereference) {
		this.isPartOfPagereference = isPartOfPagereference;
	}
	public String getOtherDataType() {
		return otherDataType;
	}
	public void setOtherDataType(String otherDataType) {
		this.otherDataType = otherDataType;
	}
	
	 public String getPageReferenceMetInvokeName() {
		 return pageReferenceMetInvokeName;
	 }
	 public void setPageReferenceMetInvokeName(String pageReferenceMetInvokeName) {
		 this.pageReferenceMetInvokeName = pageReferenceMetInvokeName;
	 }
	 public void addToBody(ApexStatement p_apexStatement) {
		if(body == null) {
			body = new ApexBlock();
		}
		
		body.addStatement(p_apexStatement);
	}

	public ApexBlock getBody() {
		return body;
	}

	public void setBody(ApexBlock body) {
		this.body = body;
	}
	public String getStatementString() {
		return sStatementString;
	}

	public void setStatementString(String p_sStatementString) {
		sStatementString = p_sStatementString;
	}

	/**
	 * Returns the nearest ApexClass ancestor, checking from the direct parent upward, or null when
	 * no ancestor matches.
	 */
	public ApexClass getEnclClass() {
		ApexCodeObject m_parentObject = getParentCodeObject();
			
		while(m_parentObject != null) {
			if(m_parentObject instanceof ApexClass) {
				return ((ApexClass) m_parentObject);
			}
			
			m_parentObject = m_parentObject.getParentCodeObject();
		}
		
		return null;
	}
	
	/**
	 * Same climb for the nearest ApexMethod; a statement with no ApexMethod above it gets null.
	 */
	public ApexMethod getEnclMethod() {
		ApexCodeObject m_parentObject = getParentCodeObject();
		
		while(m_parentObject != null) {
			if(m_parentObject instanceof ApexMethod) {
				return ((ApexMethod) m_parentObject);
			}
			
			m_parentObject = m_parentObject.getParentCodeObject();
		}
		
		return null;
	}
	public DataTypes getDataType() {
		return sDataType;
	}

	public void setDataType(DataTypes p_sDataType) {
		sDataType = p_sDataType;
	}

	public boolean isTest() {
		return isTest;
	}

	public void setTest(boolean isTest) {
		this.isTest = isTest;
	}	
}
