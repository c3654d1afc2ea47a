/*
 * Sends each ApiInterface call from ApiClient to a local MockWebServer and checks both sides: the
 * request that arrived, given as method, path with query and body, and the answer once converted.
 * The base URL comes from the server.url system property, set before the interface is made and
 * cleared afterwards. The request helper also stores the request in last, so a test can check its
 * headers once it has taken it.
 */
package com.solvonix.kvc.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody.Part;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each purpose of the server API, through ApiClient against a local server.
 */
public class ApiClientTest {

    private static final MediaType TEXT = MediaType.parse("text/plain");
    private final MockWebServer server = new MockWebServer();
    private ApiInterface api;
    private RecordedRequest last;

    @Before
    public void pointAtServer() throws Exception {
        server.start();
        // ApiClient reads this property at creation, so it must be set before getApiInterface and
        // api must be made after it.
        System.setProperty("server.url", server.url("/api/").toString());
        api = ApiClient.getApiInterface();
    }

    @After
    public void stopServer() throws Exception {
        // Clearing the property makes later clients use BuildConfig.SERVER_URL again instead of a
        // server that has been shut down.
        System.clearProperty("server.url");
        server.shutdown();
    }

    /** Has the server answer the next call with the given JSON. */
    private void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /** Method, path and body of the request that arrived. */
    private String request() throws Exception {
        // takeRequest waits for the next request in arrival order, so each call must be followed
        // by exactly one request() before the next call.
        last = server.takeRequest();
        // A GET has an empty body, so its string ends in a space, e.g. "GET /api/x?token=t1 ".
        return last.getMethod() + " " + last.getPath() + " " + last.getBody().readUtf8();
    }

    @Test
    public void eventsAndActivities() throws Exception {
        answer("[{}]");
        assertEquals(1, api.loadDropDownData("t1").execute().body().size());
        assertEquals("GET /api/get-eventactivities-dropdown?token=t1 ", request());
        answer("{}");
        // The four fields travel form-encoded, in parameter order, as the next assertion spells
        // out.
        assertNotNull(api.sendDataToServer("c", "o", "i", "s").execute().body());
        assertEquals("POST /api/eventactivity-add class_filter=c&other_details=o&images=i&student_list=s",
                request());
        assertEquals("application/json", last.getHeader("Accept"));

        answer("[{}]");
        RequestBody a = RequestBody.create(TEXT, "A");
        assertEquals(1, api.createEventsAndActivities(a, a, a, Arrays.asList(Part.createFormData("f", "a.jpg", a),
                Part.createFormData("f", "b.jpg", a))).execute().body().size());
        // Multipart boundaries vary between runs, so only the part names and the two file names
        // are looked for, not the whole body.
        String multipart = request();
        assertTrue(multipart.startsWith("POST /api/eventactivity-new-add "));
        for (String part : new String[] {"\"class_filter\"", "\"other_details\"", "\"student_list\"", "a.jpg",
                "b.jpg"}) {
            assertTrue(part, multipart.contains(part));
        }
        answer("[{}]");
        // The caller builds the whole body itself, and it arrives unchanged at the same path as
        // the multipart call.
        assertEquals(1, api.createEventsAndActivitiesBody(RequestBody.create(TEXT, "all")).execute().body().size());
        assertEquals("POST /api/eventactivity-new-add all", request());
    }

    @Test
    public void paymentDetails() throws Exception {
        answer("[{\"paid\":1}]");
        // The body equals the JSON text byte for byte: the scalars converter comes first in
        // ApiClient, so a String answer is not parsed.
        assertEquals("[{\"paid\":1}]", api.getPaymentDetails("7", "t1").execute().body());
        assertEquals("POST /api/mobile-payment user_id=7&token=t1", request());
    }

    @Test
    public void galleryKeepsTheSlashesOfItsPath() throws Exception {
        answer("[\"album\"]");
        assertEquals("[\"album\"]", api.loadGallaryDetails("gallery/album/3").execute().body());
        // The slashes in the argument stay as slashes in the path rather than being escaped as
        // %2F.
        assertEquals("GET /api/gallery/album/3 ", request());
    }

    @Test
    public void publicProfileOfCollege15() throws Exception {
        answer("{\"name\":\"x\"}");
        assertEquals("{\"name\":\"x\"}", api.loadPublicProfileData("profile/").execute().body());
        // Given "profile/", the interface makes the path end in 15, so callers pass only the
        // prefix.
        assertEquals("GET /api/profile/15 ", request());
    }

    @Test
    public void hoiMessage() throws Exception {
        answer("[{}]");
        assertEquals(1, api.sendPostDataToServer("Hello", "t1", "a.jpg").execute().body().size());
        // The title, the token and the image name are sent as form fields, in that order.
        assertEquals("POST /api/hoi-message-post title=Hello&token=t1&imagesList=a.jpg", request());
    }
}
