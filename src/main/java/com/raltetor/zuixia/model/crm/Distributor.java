/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.raltetor.zuixia.model.crm;

public class Distributor {
}
