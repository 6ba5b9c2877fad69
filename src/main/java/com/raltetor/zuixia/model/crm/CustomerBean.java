/*
 * Holds a customer's login fields plus two nested holders, one for receiving and invoicing details
 * and one for the user's profile and organisational ids. Every method reads or writes a single
 * field; nothing validates, copies or links values between the outer object and the nested ones.
 * Many numeric and boolean fields are boxed while their getters return primitives, so those fields
 * need a value set before they are read.
 */
package com.raltetor.zuixia.model.crm;

import java.util.Date;
import java.util.List;

public class CustomerBean {

    private String phone;
    private String pwd;
    /**
     * Null until setReceiveFinanceInformationVo runs; the outer class never builds the nested
     * object itself.
     */
    private ReceiveFinanceInformationVoBean receiveFinanceInformationVo;
    private String token;
    /**
     * Also null until set; the outer class does not create it or copy anything into it.
     */
    private UserInformationVoBean userInformationVo;


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public ReceiveFinanceInformationVoBean getReceiveFinanceInformationVo() {
        return receiveFinanceInformationVo;
    }

    public void setReceiveFinanceInformationVo(ReceiveFinanceInformationVoBean receiveFinanceInformationVo) {
        this.receiveFinanceInformationVo = receiveFinanceInformationVo;
    }

    public UserInformationVoBean getUserInformationVo() {
        return userInformationVo;
    }

    public void setUserInformationVo(UserInformationVoBean userInformationVo) {
        this.userInformationVo = userInformationVo;
    }

    /**
     * Static nested class, so it can be built without an outer CustomerBean. Its fields are boxed
     * and start as null, but the getters for areaId, id and invoiceType return primitives.
     */
    public static class ReceiveFinanceInformationVoBean {

        private String address;
        private String receiveAddress;
        private String invoicePhone;
        private String invoiceTel;
        /**
         * Boxed, so a fresh instance holds null rather than false.
         */
        private Boolean invoiceType;
        private String creditLimit;
        private String invoiceBank;
        private Integer id;
        private String invoiceAddressee;
        private String phone;
        private String addressee;
        private String invoiceAccountNumber;
        private String invoiceTitle;
        private String settleMode;
        private String taxpayerIdentificationNumber;
        private String term;
        private String token;
        private Integer areaId;
        private String invoiceAddress;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressee() {
            return addressee;
        }

        public void setAddressee(String addressee) {
            this.addressee = addressee;
        }

        /**
         * Unboxes areaId: before any setAreaId call it is null and this throws
         * NullPointerException; after setAreaId(12) it returns 12.
         */
        public int getAreaId() {
            return areaId;
        }

        /**
         * The int argument is autoboxed, so this setter can never put null back into the field.
         */
        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        /**
         * Kept as text; nothing here parses it or checks that it is a number.
         */
        public String getCreditLimit() {
            return creditLimit;
        }

        public void setCreditLimit(String creditLimit) {
            this.creditLimit = creditLimit;
        }

        /**
         * Unboxes id in the same way as getAreaId, so it needs setId to have run first.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInvoiceAccountNumber() {
            return invoiceAccountNumber;
        }

        public void setInvoiceAccountNumber(String invoiceAccountNumber) {
            this.invoiceAccountNumber = invoiceAccountNumber;
        }

        public String getInvoiceAddress() {
            return invoiceAddress;
        }

        public void setInvoiceAddress(String invoiceAddress) {
            this.invoiceAddress = invoiceAddress;
        }

        public String getInvoiceAddressee() {
            return invoiceAddressee;
        }

        public void setInvoiceAddressee(String invoiceAddressee) {
            this.invoiceAddressee = invoiceAddressee;
        }

        public String getInvoiceBank() {
            return invoiceBank;
        }

        public void setInvoiceBank(String invoiceBank) {
            this.invoiceBank = invoiceBank;
        }

        public String getInvoicePhone() {
            return invoicePhone;
        }

        public void setInvoicePhone(String invoicePhone) {
            this.invoicePhone = invoicePhone;
        }

        public String getInvoiceTel() {
            return invoiceTel;
        }

        public void setInvoiceTel(String invoiceTel) {
            this.invoiceTel = invoiceTel;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        /**
         * Unboxes invoiceType, so it throws NullPointerException until setInvoiceType has run; no
         * getter reports the unset state.
         */
        public boolean isInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(boolean invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public String getSettleMode() {
            return settleMode;
        }

        public void setSettleMode(String settleMode) {
            this.settleMode = settleMode;
        }

        public String getTaxpayerIdentificationNumber() {
            return taxpayerIdentificationNumber;
        }

        public void setTaxpayerIdentificationNumber(String taxpayerIdentificationNumber) {
            this.taxpayerIdentificationNumber = taxpayerIdentificationNumber;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public String getToken() {
            return token;
        }

        /**
         * Independent of the outer CustomerBean token; setting one leaves the other unchanged.
         */
        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * Profile holder whose fields are all reference types. Many have two setters, one taking the
     * boxed type and one the primitive, and both overloads write the same field.
     */
    public static class UserInformationVoBean {

        private Integer saleId;

        private Integer manageAreaId;

        private Integer superId;

        private Integer channelId;
        private Integer companyId;
        private String contacts;
        private Date createTime;
        private Integer createUser;
        /**
         * Stored by reference; the getter and setter pass the same list object through.
         */
        private List<String> customerImgs;
        private Integer customerLevelId;
        private Integer departmentId;
        /**
         * Read by getSaler as a possibly null Boolean and by isIsSaler as an unboxed boolean.
         */
        private Boolean directSales;
        private String email;
        private Integer fundLevelId;
        private Integer id;
        private Integer isDelete;
        private Boolean isSaler;
        private Integer level;
        private Integer positonId;
        private Integer recFinInformationId;
        private String remark;
        private Integer superDistributorId;
        private Boolean teamwork;
        private String tellPhone;
        private Integer type;
        private Date updateTime;
        private Integer updateUser;
        private String userName;
        private Integer userType;
        private String terminalAddress;

        /**
         * Java picks this overload for an Integer argument or a literal null, while
         * setCompanyId(7) with an int goes to the int overload further down; both leave the field
         * holding 7.
         */
        public void setCompanyId(Integer companyId) {
            this.companyId = companyId;
        }

        public void setUserType(Integer userType) {
            this.userType = userType;
        }

        /**
         * Returns the boxed value, null when unset, whereas isIsSaler unboxes the same field and
         * throws in that case.
         */
        public Boolean getSaler() {
            return isSaler;
        }

        /**
         * Writes the same field as setIsSaler; only this overload can clear it with null.
         */
        public void setSaler(Boolean saler) {
            isSaler = saler;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setManageAreaId(Integer manageAreaId) {
            this.manageAreaId = manageAreaId;
        }

        public void setSaleId(Integer saleId) {
            this.saleId = saleId;
        }

        public void setSuperId(Integer superId) {
            this.superId = superId;
        }

        public Integer getManageAreaId() {
            return manageAreaId;
        }

        public Integer getSaleId() {
            return saleId;
        }

        /**
         * Returns the stored list itself, not a copy, so edits made through the returned reference
         * change the bean's contents.
         */
        public List<String> getCustomerImgs() {
            return customerImgs;
        }

        /**
         * Keeps the caller's reference, so later changes the caller makes to that list are visible
         * here.
         */
        public void setCustomerImgs(List<String> customerImgs) {
            this.customerImgs = customerImgs;
        }

        public Integer getSuperDistributorId() {
            return superDistributorId;
        }

        public void setSuperDistributorId(Integer superDistributorId) {
            this.superDistributorId = superDistributorId;
        }

        /**
         * Returns the stored Date object itself; Date is mutable, so calling setTime on the result
         * alters this bean.
         */
        public Date getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Date createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(Integer createUser) {
            this.createUser = createUser;
        }

        public void setUpdateUser(Integer updateUser) {
            this.updateUser = updateUser;
        }

        public Date getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Date updateTime) {
            this.updateTime = updateTime;
        }

        public void setIsDelete(Integer isDelete) {
            this.isDelete = isDelete;
        }

        public void setDepartmentId(Integer departmentId) {
            this.departmentId = departmentId;
        }

        public void setPositonId(Integer positonId) {
            this.positonId = positonId;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setFundLevelId(Integer fundLevelId) {
            this.fundLevelId = fundLevelId;
        }

        public void setCustomerLevelId(Integer customerLevelId) {
            this.customerLevelId = customerLevelId;
        }

        public void setChannelId(Integer channelId) {
            this.channelId = channelId;
        }

        /**
         * Boxed getter that yields null when unset; isDirectSales reads the same field but unboxes
         * it.
         */
        public Boolean getDirectSales() {
            return directSales;
        }

        public void setDirectSales(Boolean directSales) {
            this.directSales = directSales;
        }

        public Boolean getTeamwork() {
            return teamwork;
        }

        public void setTeamwork(Boolean teamwork) {
            this.teamwork = teamwork;
        }

        /**
         * Reads a field declared further down; Java instance fields are visible to every member
         * regardless of where they are declared.
         */
        public Date getContractBeginDate() {
            return contractBeginDate;
        }

        public void setContractBeginDate(Date contractBeginDate) {
            this.contractBeginDate = contractBeginDate;
        }

        public Date getContractEndDate() {
            return contractEndDate;
        }

        public void setContractEndDate(Date contractEndDate) {
            this.contractEndDate = contractEndDate;
        }

        /**
         * Declared after their accessors, which does not affect initialisation: both start as
         * null.
         */
        private Date contractBeginDate;
        private Date contractEndDate;


        public void setRecFinInformationId(Integer recFinInformationId) {
            this.recFinInformationId = recFinInformationId;
        }

        /**
         * Unboxes companyId, so it throws NullPointerException if neither setCompanyId overload
         * has run, or after setCompanyId(null).
         */
        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        /**
         * Unboxes createUser; setCreateUser(Integer) can store null, which makes this call throw.
         */
        public int getCreateUser() {
            return createUser;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public int getCustomerLevelId() {
            return customerLevelId;
        }

        public void setCustomerLevelId(int customerLevelId) {
            this.customerLevelId = customerLevelId;
        }

        public int getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(int departmentId) {
            this.departmentId = departmentId;
        }

        /**
         * Unboxes the field that getDirectSales returns boxed; calling it before either setter
         * throws NullPointerException.
         */
        public boolean isDirectSales() {
            return directSales;
        }

        public void setDirectSales(boolean directSales) {
            this.directSales = directSales;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getFundLevelId() {
            return fundLevelId;
        }

        public void setFundLevelId(int fundLevelId) {
            this.fundLevelId = fundLevelId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        /**
         * Primitive view of isSaler; it throws when the field is null, for example after
         * setSaler(null).
         */
        public boolean isIsSaler() {
            return isSaler;
        }

        public void setIsSaler(boolean isSaler) {
            this.isSaler = isSaler;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getPositonId() {
            return positonId;
        }

        public void setPositonId(int positonId) {
            this.positonId = positonId;
        }

        /**
         * Unboxes recFinInformationId, so one of the two setRecFinInformationId overloads must
         * have stored a non-null value first.
         */
        public int getRecFinInformationId() {
            return recFinInformationId;
        }

        public void setRecFinInformationId(int recFinInformationId) {
            this.recFinInformationId = recFinInformationId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getSuperId() {
            return superId;
        }

        public void setSuperId(int superId) {
            this.superId = superId;
        }

        public boolean isTeamwork() {
            return teamwork;
        }

        public void setTeamwork(boolean teamwork) {
            this.teamwork = teamwork;
        }

        public String getTellPhone() {
            return tellPhone;
        }

        public void setTellPhone(String tellPhone) {
            this.tellPhone = tellPhone;
        }

        public String getTerminalAddress() {
            return terminalAddress;
        }

        public void setTerminalAddress(String terminalAddress) {
            this.terminalAddress = terminalAddress;
        }

        /**
         * Unboxes type; it returns 3 after setType(3) through either overload, and throws if
         * nothing was set.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Boxed overload of setId; it is the only one that accepts null, which a later getId call
         * then fails to unbox.
         */
        public void setId(Integer id) {
            this.id = id;
        }

        public int getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Unboxes userType; setUserType(Integer) and setUserType(int) both feed this field.
         */
        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }


    }
}
