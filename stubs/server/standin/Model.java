/* Stand-in for the app's backend: the server stand-in's state (accounts and their rows) and the seed file's shape.
 * Field names are the JSON keys the app reads; Gson writes these objects as they are. */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Model {
    /** Order states as OrderAdapter shows them (1 = a fan's request not yet accepted). */
    static final int REQUEST = 1, TO_RECORD = 3, PROCESSING = 5, RECORDED = 6, RECORDED_ALSO = 8, FINISHED = 9;

    private Model() {
    }

    static final class Account {
        int id;
        String phone;
        /** 1 not submitted, 2 in review, 3 passed, 4 refused; desc = the reason. */
        int status = 1;
        String desc = "";
        String pushId;
        final Map<String, String> profile = new HashMap<>();
        List<Label> labels;
        Map<String, String> cardArt;
        final List<Order> orders = new ArrayList<>();
        final List<Flow> flows = new ArrayList<>();
        final List<Flow> merciFlows = new ArrayList<>();
        final List<Activity> activities = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
    }

    static final class Seed {
        Map<String, String> profile;
        List<Label> labels;
        Map<String, String> cardArt;
        List<Order> orders;
        List<Flow> flows;
        List<Flow> merciFlows;
        List<Activity> activities;
    }

    static final class Label {
        int id;
        String name;
        int weight;
    }

    static final class Order {
        int orderId, orderDetailId, wareId, receiverType, orderStatus;
        String senderName, receiveName, reqDetail, avatarUrl;
        /** What the fan pays, in cents; credited when the fan confirms. */
        int price;
        long created;
        VideoVo videoVo;
        /** Seed only: minutes before the account was made (null afterwards, so not written). */
        Integer ago;
    }

    static final class VideoVo {
        String url, cover;
        int width, height;
    }

    static final class Flow {
        int id, flowType, rmbAmount;
        String flowDesc;
        long created;
        Integer ago;
    }

    static final class Activity {
        int id, status, userCount, redCount, redPriceCount;
        String name;
        long startTime;
        List<Datas> datas;
        Integer ago;
    }

    static final class Datas {
        int amount, produceAmount;
    }

    static final class Card {
        int id, type;
        String bankName, cardNo, cardType, bankLogo, bankBackGround, subbranch, name, idCard;
    }

    /** Width and height from an MP4's first video track header (tkhd); 720x1280 when the file has none. */
    static final class Mp4 {
        static int[] size(byte[] b) {
            for (int i = 0; i + 4 + 92 <= b.length; i++) {
                if (b[i] != 't' || b[i + 1] != 'k' || b[i + 2] != 'h' || b[i + 3] != 'd') continue;
                int at = i + 4 + (b[i + 4] == 1 ? 88 : 76);
                int w = int32(b, at) >>> 16, h = int32(b, at + 4) >>> 16;
                if (w > 0 && h > 0) return new int[]{w, h};
            }
            return new int[]{720, 1280};
        }

        private static int int32(byte[] b, int at) {
            return (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
        }
    }
}
