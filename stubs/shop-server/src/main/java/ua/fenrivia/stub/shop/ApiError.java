// A stand-in for the shop's server, written from the app's own calls: an error answer, sent as
// {"error": {"title", "detail"}} with its HTTP code, the form ZolotoRemoteStore.parseError and ErrorHandler read.
package ua.fenrivia.stub.shop;

final class ApiError extends RuntimeException {
    final int code;
    final String title;

    ApiError(int code, String title, String detail) {
        super(detail);
        this.code = code;
        this.title = title;
    }
}
