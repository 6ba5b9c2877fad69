/*
 * Checks that each enum lookup turns a server code into its label, and what each returns when
 * there is nothing to match: a dash for a null invoice type, and an empty string for a null plan
 * status or an unknown visit type.
 */
package com.raltetor.zuixia.common.enums;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The look-ups the lists and details show server codes with, and their fall-backs. */
public class EnumLookupTest {

    @Test
    public void lookupsGiveLabelsAndFallBackForUnknownCodes() {
        assertEquals("普通发票", InvoiceTypeEnum.getNameByCode("NORMAL_INVOICE"));
        assertEquals("—", InvoiceTypeEnum.getNameByCode(null));
        assertEquals(VisitPlanStatusEnum.VISITING.getName(), VisitPlanStatusEnum.getNameByCode("VISITING"));
        assertEquals("", VisitPlanStatusEnum.getNameByCode(null));
        assertEquals(VisitRecordStatusEnum.LOSE_VISIT.getName(), VisitRecordStatusEnum.getNameByCode("LOSE_VISIT"));
        // VisitTypeEnum is looked up by the constant's own name, through its own method, rather
        // than by a code.
        assertEquals(VisitTypeEnum.VISIT_PLAN_LOOP.getName(), VisitTypeEnum.getNameByEnumName("VISIT_PLAN_LOOP"));
        assertEquals("", VisitTypeEnum.getNameByEnumName("OTHER"));
    }
}
