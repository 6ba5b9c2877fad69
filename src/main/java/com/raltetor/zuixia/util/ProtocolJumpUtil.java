package com.raltetor.zuixia.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.raltetor.zuixia.ui.activity.carsale.CarSaleActivity;
import com.raltetor.zuixia.ui.activity.carsale.LoadGoodsAskActivity;
import com.raltetor.zuixia.ui.activity.carsale.ReturnWareHouseAskActivity;
import com.raltetor.zuixia.ui.activity.good.PlaceOrderActivity;
import com.raltetor.zuixia.ui.activity.order.SaleOrderListActivity;
import com.raltetor.zuixia.ui.activity.outworker.VisitPlanListActivity;
import com.raltetor.zuixia.ui.activity.outworker.VisitRecordListActivity;
import com.raltetor.zuixia.ui.activity.receipt.ReceiptListActivity;

public class ProtocolJumpUtil
{
    /**
     * Scheme and authority values checked by parseProtocolLogicalUtil. Any scheme other than
     * zuixia, http and https included, is ignored.
     */
    public interface PROTOCOL {

        String ZUIXIA_SCHEME = "zuixia";
        String HTTP_SCHEME = "http";
        String HTTPS_SCHEME = "https";

        /**
         * zuixia protocol authority
         */
        String PROTOCOL_AUTHORITY_OPENCALLBACK = "open_callback";
        String PROTOCOL_AUTHORITY_OPEN = "open";
        String PROTOCOL_AUTHORITY_OPEN_PRESENT = "open.present";
        String PROTOCOL_AUTHORITY_GET = "get";

    }


    /**
     * Last-path-segment values matched in the switch.
     */
    public interface ACTION_DETAIL {

        String SALE_ORDER = "saleOrder";
        String SALE_RECEIPT = "saleReceipt";
        String GOODS = "goods";
        String CAR_SALE_ORDER = "carSaleOrder";
        String CAR_SALE = "carSale";
        String VISIT_MANAGER = "visitManager";
        String VISIT_RECORD = "visitRecord";
        String REPORT = "report";
        String PEDDING_AUDIT = "pendingAudit";
        String TODO_ORDERS = "todoOrders";
        String TODO_RECEIPT = "todoReceipt";
        String TODAY_VISIT = "todayVisit";
        String LOAD_GOODS_ASK = "loadGoodsAsk";
        String RETURN_WAREHOUSE_ASK = "returnWareHouseAsk";


    }

    public static void parseProtocolLogicalUtil(Context context, String protocol) {
        if (TextUtils.isEmpty(protocol)) {
            return;
        }
        Uri uri = Uri.parse(protocol);
        String protocolScheme = uri.getScheme();
        // A string without a scheme, such as "saleOrder", opens nothing.
        if (TextUtils.isEmpty(protocolScheme)) {
            return;
        }
        if (protocolScheme.equals(PROTOCOL.ZUIXIA_SCHEME)) {
            String authority = uri.getAuthority();

            if (!authority.equals(PROTOCOL.PROTOCOL_AUTHORITY_OPENCALLBACK) &&
                    !authority.equals(PROTOCOL.PROTOCOL_AUTHORITY_OPEN) &&
                    !authority.equals(PROTOCOL.PROTOCOL_AUTHORITY_OPEN_PRESENT) &&
                    !authority.equals(PROTOCOL.PROTOCOL_AUTHORITY_GET)) {
                return;
            }
        } else {
            return;
        }
        String lastPathSegment = uri.getLastPathSegment();
        // a protocol without a path has nothing to open
        if (lastPathSegment == null) {
            return;
        }

        // Segments with no case fall to default and open nothing.
        switch (lastPathSegment) {

            case ProtocolJumpUtil.ACTION_DETAIL.SALE_ORDER:
                //销售订单
                openSaleOrderList(context);
                break;
            case ProtocolJumpUtil.ACTION_DETAIL.CAR_SALE_ORDER:
                //车销配货单
                openCarSaleOrder(context);
                break;
            case ProtocolJumpUtil.ACTION_DETAIL.SALE_RECEIPT:
                //销售收款单
                openReceiptList(context);
                break;
            case ProtocolJumpUtil.ACTION_DETAIL.GOODS:
                //商品
                openGoods(context);
                break;
            case ProtocolJumpUtil.ACTION_DETAIL.CAR_SALE:
                //车销
                openCarSale(context);
                break;
            case ProtocolJumpUtil.ACTION_DETAIL.VISIT_MANAGER:
                //拜访管理
                openVisitManager(context);
                break;
            case ProtocolJumpUtil.ACTION_DETAIL.VISIT_RECORD:
                //拜访记录
                openVisitRecord(context);
                break;
            case ProtocolJumpUtil.ACTION_DETAIL.PEDDING_AUDIT:
                //待我审批
                openPendingAudit(context);
                break;
            case ProtocolJumpUtil.ACTION_DETAIL.TODO_ORDERS:
                //待处理订单
                openTodoOrders(context);
                break;
            case ProtocolJumpUtil.ACTION_DETAIL.TODO_RECEIPT:
                //待我收款
                openReceiptList(context);
                break;
            case ProtocolJumpUtil.ACTION_DETAIL.TODAY_VISIT:
                //今日拜访
                openTodayVisit(context);
                break;
            case ProtocolJumpUtil.ACTION_DETAIL.LOAD_GOODS_ASK:
                //车销上货申请
                openLoadGoodsAsk(context);
                break;
            case ProtocolJumpUtil.ACTION_DETAIL.RETURN_WAREHOUSE_ASK:
                //车销下货申请
                openReturnWareHouseAsk(context);
                break;
            default:
                break;

        }

    }


    public static void openCarSaleOrder(Context context) {
    }

    public static void openLoadGoodsAsk(Context context) {

        context.startActivity(new Intent(context, LoadGoodsAskActivity.class));
    }

    /**
     * Opens the receipt list screen, the same one as openReceiptList.
     */
    public static void openPendingAudit(Context context) {
        context.startActivity(new Intent(context, ReceiptListActivity.class));
    }

    public static void openReturnWareHouseAsk(Context context) {
        context.startActivity(new Intent(context, ReturnWareHouseAskActivity.class));
    }

    public static void openSaleOrderList(Context context) {
        context.startActivity(new Intent(context, SaleOrderListActivity.class));
    }

    public static void openReceiptList(Context context) {
        context.startActivity(new Intent(context, ReceiptListActivity.class));
    }

    public static void openGoods(Context context) {
        // Goes through PlaceOrderActivity.start with a null second argument and the
        // enterTypeShowGoods mode, not a plain intent.
        PlaceOrderActivity.start(context,null,"enterTypeShowGoods");
    }

    /**
     * Opens the same sale order list as openSaleOrderList.
     */
    public static void openTodoOrders(Context context) {
        context.startActivity(new Intent(context, SaleOrderListActivity.class));
    }

    public static void openVisitManager(Context context) {

        context.startActivity(new Intent(context, VisitPlanListActivity.class));
    }

    /**
     * Opens the same visit plan list as openVisitManager.
     */
    public static void openTodayVisit(Context context) {
        context.startActivity(new Intent(context, VisitPlanListActivity.class));

    }

    public static void openVisitRecord(Context context) {

        context.startActivity(new Intent(context, VisitRecordListActivity.class));
    }

    public static void openCarSale(Context context) {
        context.startActivity(new Intent(context, CarSaleActivity.class));
    }

}
