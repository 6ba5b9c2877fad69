package com.raltetor.zuixia.common.enums;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Server values are compared with getCode() in some screens and name() in others, and the "all"
 * entries carry the empty code the choice lists start on.
 */
public class EnumLookupTest {

    @Test
    public void codesAreNamesExceptTheEmptyAllCodes() throws Exception {
        Enum<?>[][] all = {CompanyScaleEnum.values(), RoleTypeEnum.values(), CustomerTypeEnum.values(),
                TogetherStatusEnum.values(), SettleModeEnum.values(), InvoiceTypeEnum.values(),
                OrderOperateEnum.values(), ReceiptStatusEnum.values(), GoodStatusEnum.values(),
                VisitPlanStatusEnum.values(), VisitRecordStatusEnum.values(), VisitTypeEnum.values()};
        for (Enum<?>[] values : all) {
            for (Enum<?> e : values) {
                Object code = e.getClass().getMethod("getCode").invoke(e);
                assertEquals(e.name().equalsIgnoreCase("ALL") ? "" : e.name(), code);
            }
        }
    }

    @Test
    public void lookupsGiveLabelsAndFallBackForUnknownCodes() {
        assertEquals("普通发票", InvoiceTypeEnum.getNameByCode("NORMAL_INVOICE"));
        assertEquals("—", InvoiceTypeEnum.getNameByCode(null));
        assertEquals(VisitPlanStatusEnum.VISITING.getName(), VisitPlanStatusEnum.getNameByCode("VISITING"));
        assertEquals("", VisitPlanStatusEnum.getNameByCode(null));
        assertEquals(VisitRecordStatusEnum.LOSE_VISIT.getName(), VisitRecordStatusEnum.getNameByCode("LOSE_VISIT"));
        assertEquals(VisitTypeEnum.VISIT_PLAN_LOOP.getName(), VisitTypeEnum.getNameByEnumName("VISIT_PLAN_LOOP"));
        assertEquals("", VisitTypeEnum.getNameByEnumName("OTHER"));
    }
}
