/*
 * Opens InvoiceActivity in edit mode with no invoice wanted, switches to the normal invoice, fills
 * in its title and taxpayer number, saves, and then reads the InvoiceInfo placed in the result
 * intent.
 */
package com.raltetor.zuixia.ui.activity.invoice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.raltetor.zuixia.AppTestBase;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.model.order.InvoiceInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InvoiceActivityTest extends AppTestBase {

    /**
     * Puts the enter type and invoice info under the extra keys the screen reads.
     */
    private static InvoiceActivity open(String enterType, InvoiceInfo info) {
        return start(InvoiceActivity.class, new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class)
                .putExtra("enterType", enterType).putExtra("invoiceInfo", info));
    }

    @Test
    public void anEditedNormalInvoiceComesBack() {
        InvoiceActivity invoice = open(InvoiceActivity.ENTER_TYPE_EDIT, new InvoiceInfo(InvoiceActivity.INVOICE_TYPE_NO_NEED));
        // Choosing the normal invoice item makes its header input visible.
        invoice.commonInvoiceItem.performClick();
        idle();
        assertEquals(View.VISIBLE, invoice.commonHeaderInput.getVisibility());
        invoice.commonHeaderInput.editText.setText("杭州酒水批发部");
        invoice.commonTaxpayerInput.editText.setText("91330105MA2XXXX07C");
        click(invoice, R.id.tv_save_button);
        // Saving sets a result intent that carries the edited InvoiceInfo under the same key it
        // was passed in with.
        InvoiceInfo back = shadowOf(invoice).getResultIntent().getParcelableExtra("invoiceInfo");
        // The type comes back as the server code NORMAL_INVOICE, the code the invoice enum labels
        // as 普通发票.
        assertEquals("NORMAL_INVOICE", back.getInvoiceType());
        assertEquals("杭州酒水批发部", back.getInvoiceTitle());
        assertEquals("91330105MA2XXXX07C", back.getTaxpayerIdentificationNumber());
    }
}
