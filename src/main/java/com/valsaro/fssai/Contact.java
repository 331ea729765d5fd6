/*
 * Holds one sub-category entry: its own code, its name and the code of the category it belongs to,
 * read and changed through plain getters and setters.
 */
package com.valsaro.fssai;

public class Contact {

	
	// fields
    int Sub_Category_Code;  
    String Sub_Catergory_Name;  
    int  Category_Code; 
    
 // Empty constructor  
    public Contact(){  
  
    }  
	  
    /**
     * Sets all three fields; the no-argument constructor leaves the ints at 0 and the name null.
     */
    public Contact(int sub_Category_Code, String sub_Catergory_Name,
			int category_Code) {
		super();
		Sub_Category_Code = sub_Category_Code;
		Sub_Catergory_Name = sub_Catergory_Name;
		Category_Code = category_Code;
	}

	/**
	 * Leaves Sub_Category_Code at the int default of 0.
	 */
	public Contact(String sub_Catergory_Name, int category_Code) {
		super();
		Sub_Catergory_Name = sub_Catergory_Name;
		Category_Code = category_Code;
	}

	public int getSub_Category_Code() {
		return Sub_Category_Code;
	}

	public void setSub_Category_Code(int sub_Category_Code) {
		Sub_Category_Code = sub_Category_Code;
	}

	public String getSub_Catergory_Name() {
		return Sub_Catergory_Name;
	}

	public void setSub_Catergory_Name(String sub_Catergory_Name) {
		Sub_Catergory_Name = sub_Catergory_Name;
	}

	public int getCategory_Code() {
		return Category_Code;
	}

	public void setCategory_Code(int category_Code) {
		Category_Code = category_Code;
	}
    
}
