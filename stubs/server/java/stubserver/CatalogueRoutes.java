/* Stand-in server: library catalogue REST and SOAP. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The OPAC of the reading-room library: the REST side on 203.0.113.30:8088 (search, holdings, pre-lend, reader
 * check) and the SOAP 1.1 side on 203.0.113.10:8088 (loans, renewals, pre-lends, readers, reservations), over one
 * set of books (catalogue.json) and the loans of the readers' cards (readers.json); a reader is a member (Members) known
 * by his reader card and password. Pre-lends and renewals are kept.
 */
final class CatalogueRoutes {

    static final String REST = "203.0.113.30:8088/opac/";
    static final String SOAP = "203.0.113.10:8088/opac/webservice/";
    private static final String NS = "http://webservice.opac.interlib.com/";
    private static final int RENEW_DAYS = 30;

    private final List<JsonObject> books = new ArrayList<>();
    private final Map<String, JsonObject> bookByBarcode = new HashMap<>();
    private final JsonObject readers;
    private final Members members;

    private CatalogueRoutes(Members members) throws IOException {
        this.members = members;
        for (JsonElement b : JsonParser.parseString(StubServer.data("203.0.113.30_8088/opac/catalogue.json"))
                .getAsJsonObject().getAsJsonArray("books")) {
            books.add(b.getAsJsonObject());
            for (JsonElement h : b.getAsJsonObject().getAsJsonArray("holdings")) {
                bookByBarcode.put(h.getAsJsonObject().get("barcode").getAsString(), b.getAsJsonObject());
            }
        }
        readers = JsonParser.parseString(StubServer.data("203.0.113.10_8088/opac/webservice/readers.json")).getAsJsonObject();
    }

    static void install(StubServer s, Members members) {
        CatalogueRoutes c;
        try {
            c = new CatalogueRoutes(members);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.route(REST + "advance/search", c::search);
        for (JsonObject book : c.books) {
            long recno = book.get("bookrecno").getAsLong();
            s.route(REST + "api/holding/" + recno, r -> c.holdings(book));
        }
        for (String barcode : c.bookByBarcode.keySet()) {
            s.route(REST + "api/interface/prelend/doPrelend/" + barcode, r -> c.prelend(s, r, barcode));
        }
        s.route(REST + "reader/validation", r -> {
            JsonObject reader = c.reader(r.param("rdid"), r.param("password"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", reader != null);
            answer.put("message", reader != null ? "验证成功" : "读者证号或密码错误");
            return answer;
        });
        s.route(SOAP + "loanWebservice", r -> c.soap(r));
        s.route(SOAP + "prelendWebservice", r -> c.soap(r));
        s.route(SOAP + "readerWebservice", r -> c.soap(r));
        s.route(SOAP + "reservationWebservice", r -> c.soap(r));
    }

    // ---- REST ----

    private Object search(StubServer.Request r) {
        String q = r.param("q") == null ? "" : r.param("q").trim();
        String way = r.param("scWay") == null ? "dim" : r.param("scWay");
        String field = r.param("searchWay") == null ? "" : r.param("searchWay");
        int page = Integer.parseInt(r.param("page"));
        int rows = Integer.parseInt(r.param("rows"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject book : books) {
            if (q.isEmpty() || matches(book, field, q, way)) hits.add(book);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * rows; i < Math.min(hits.size(), page * rows); i++) {
            JsonObject b = hits.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("bookrecno", b.get("bookrecno").getAsLong());
            for (String k : new String[]{"title", "author", "publisher", "price", "isbn"}) {
                item.put(k, b.get(k).getAsString());
            }
            list.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("page", page);
        answer.put("rows", rows);
        answer.put("totalCount", hits.size());
        answer.put("bookList", list);
        return answer;
    }

    private static boolean matches(JsonObject book, String field, String q, String way) {
        String[] fields = field.isEmpty() ? new String[]{"title", "author", "publisher", "isbn", "subject", "callno"}
                : new String[]{field.equals("title200a") ? "title" : field.equals("ctrlno") ? "bookrecno" : field};
        for (String f : fields) {
            if (!book.has(f)) continue;
            String v = book.get(f).getAsString();
            if (way.equals("full") ? v.equals(q) : way.equals("prefixMatch") ? v.startsWith(q) : v.contains(q)) {
                return true;
            }
        }
        return false;
    }

    private Object holdings(JsonObject book) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : book.getAsJsonArray("holdings")) {
            String barcode = e.getAsJsonObject().get("barcode").getAsString();
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("recno", e.getAsJsonObject().get("recno").getAsInt());
            h.put("bookrecno", book.get("bookrecno").getAsInt());
            h.put("barcode", barcode);
            h.put("callno", book.get("callno").getAsString());
            // 2 在馆, 3 借出, 4 已预借
            h.put("state", find("loans", barcode) != null ? 3 : find("prelends", barcode) != null ? 4 : 2);
            list.add(h);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("holdingList", list);
        return answer;
    }

    /** Pre-lends a copy in the library to the reader whose card number and MD5 password are sent. */
    private Object prelend(StubServer s, StubServer.Request r, String barcode) {
        Map<String, Object> answer = new LinkedHashMap<>();
        JsonObject reader = reader(r.param("username"), r.param("password"));
        String refusal = reader == null ? "读者证号或密码错误"
                : find("loans", barcode) != null ? "该册图书已借出，不能预借"
                : find("prelends", barcode) != null ? "该册图书已被预借" : null;
        answer.put("flag", refusal == null);
        answer.put("message", refusal == null ? "预借成功" : refusal);
        if (refusal == null) {
            JsonObject p = new JsonObject();
            p.addProperty("rdid", reader.get("rdid").getAsString());
            p.addProperty("barcode", barcode);
            p.addProperty("handleDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(new Date()));
            readers.getAsJsonArray("prelends").add(p);
            s.stored("doPrelend").add(p);
        }
        return answer;
    }

    /** The reader with this card number whose password is this one, plain or as MD5. */
    private JsonObject reader(String rdid, String password) {
        return members.card(rdid, password);
    }

    private JsonObject find(String list, String barcode) {
        for (JsonElement e : readers.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("barcode").getAsString().equals(barcode)) return e.getAsJsonObject();
        }
        return null;
    }

    private List<JsonObject> of(String list, String rdid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : readers.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("rdid").getAsString().equals(rdid)) mine.add(e.getAsJsonObject());
        }
        return mine;
    }

    // ---- SOAP ----

    private Object soap(StubServer.Request r) throws IOException {
        Element method;
        Map<String, Element> args = new HashMap<>();
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            method = first((Element) f.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(r.body.getBytes(StandardCharsets.UTF_8)))
                    .getDocumentElement().getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0));
        } catch (Exception e) {
            return fault("soap:Client", "请求格式错误");
        }
        for (Node n = method.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) args.put(n.getLocalName(), (Element) n);
        }
        String name = method.getLocalName();
        String rdid = text(args, "rdid");
        StringBuilder out = new StringBuilder();
        switch (name) {
            case "getCurrentLoanBooks":
                for (JsonObject loan : of("loans", rdid)) {
                    JsonObject book = bookByBarcode.get(loan.get("barcode").getAsString());
                    out.append("<return>").append(biblios(book))
                            .append("<holding><barcode>").append(loan.get("barcode").getAsString()).append("</barcode>")
                            .append("<loanCount>").append(loan.get("renewLeft").getAsInt()).append("</loanCount></holding>")
                            .append(el("loanDateInStr", loan.get("loanDate").getAsString()))
                            .append(el("returnDateInStr", loan.get("returnDate").getAsString())).append("</return>");
                }
                break;
            case "getHistoryLoanList":
                if (reader(rdid, text(args, "password")) == null) return fault("soap:Server", "读者证号或密码错误");
                for (JsonObject loan : of("history", rdid)) {
                    out.append("<return>").append(biblios(bookByBarcode.get(loan.get("barcode").getAsString())))
                            .append(el("loanDate", loan.get("loanDate").getAsString()))
                            .append(el("returnDate", loan.get("returnDate").getAsString())).append("</return>");
                }
                break;
            case "getCurrentPrelendList":
                if (reader(rdid, text(args, "password")) == null) return fault("soap:Server", "读者证号或密码错误");
                for (JsonObject p : of("prelends", rdid)) {
                    JsonObject book = bookByBarcode.get(p.get("barcode").getAsString());
                    out.append("<return>").append(el("title", book.get("title").getAsString()))
                            .append(el("author", book.get("author").getAsString()))
                            .append(el("publisher", book.get("publisher").getAsString()))
                            .append(el("handleDate", p.get("handleDate").getAsString()))
                            .append(el("barcode", p.get("barcode").getAsString())).append("</return>");
                }
                break;
            case "renewBooks":
                if (reader(rdid, text(args, "password")) == null) {
                    out.append(el("return", "读者证号或密码错误"));
                    break;
                }
                out.append(el("return", renew(rdid, args.get("barcodeList"))));
                break;
            case "getReaderByRdid": {
                JsonObject reader = reader(rdid, text(args, "password"));
                if (reader == null) return fault("soap:Server", "读者证号或密码错误");
                out.append("<return>").append(el("rdid", rdid)).append(el("rdName", reader.get("rdName").getAsString()))
                        .append(el("rdPasswd", md5(reader.get("password").getAsString()))).append("</return>");
                break;
            }
            case "reserveBook": {
                String barcode = text(args, "barcode");
                if (reader(rdid, text(args, "password")) == null) return fault("soap:Server", "读者证号或密码错误");
                if (find("loans", barcode) == null) return fault("soap:Server", "该册图书在馆，无需预约");
                out.append("<return>").append(el("rdid", rdid)).append(el("barcode", barcode)).append("</return>");
                break;
            }
            default:
                return fault("soap:Client", "Cannot find dispatch method for " + name);
        }
        return envelope("<ns2:" + name + "Response xmlns:ns2=\"" + NS + "\">" + out + "</ns2:" + name + "Response>");
    }

    /** Extends each listed loan of the reader once by RENEW_DAYS days; "" when all were renewed, else why not. */
    private String renew(String rdid, Element barcodeList) {
        List<String> barcodes = new ArrayList<>();
        for (Node n = barcodeList == null ? null : barcodeList.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) barcodes.add(n.getTextContent().trim());
        }
        if (barcodes.isEmpty()) return "请选择要续借的图书";
        StringBuilder refused = new StringBuilder();
        for (String barcode : barcodes) {
            JsonObject loan = find("loans", barcode);
            if (loan == null || !loan.get("rdid").getAsString().equals(rdid)) {
                refused.append(barcode).append("：不是您的在借图书；");
            } else if (loan.get("renewLeft").getAsInt() <= 0) {
                refused.append(barcode).append("：已达最大续借次数，不能再续借；");
            } else {
                try {
                    Calendar due = Calendar.getInstance();
                    due.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(loan.get("returnDate").getAsString()));
                    due.add(Calendar.DAY_OF_MONTH, RENEW_DAYS);
                    loan.addProperty("returnDate", new SimpleDateFormat("yyyy-MM-dd").format(due.getTime()));
                } catch (java.text.ParseException e) {
                    throw new IllegalStateException(e);
                }
                loan.addProperty("renewLeft", loan.get("renewLeft").getAsInt() - 1);
            }
        }
        return refused.toString();
    }

    private static String biblios(JsonObject book) {
        return "<biblios>" + el("bookrecno", book.get("bookrecno").getAsString()) + el("title", book.get("title").getAsString())
                + el("author", book.get("author").getAsString()) + el("publisher", book.get("publisher").getAsString())
                + "</biblios>";
    }

    private static Element first(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        throw new IllegalArgumentException("empty body");
    }

    private static String text(Map<String, Element> args, String name) {
        return args.containsKey(name) ? args.get(name).getTextContent() : null;
    }

    private static String el(String name, String text) {
        return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;") + "</" + name + ">";
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    private static String fault(String code, String message) {
        return envelope("<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + message + "</faultstring></soap:Fault>");
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
