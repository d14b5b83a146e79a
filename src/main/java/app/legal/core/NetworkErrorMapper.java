/*
 * Maps a NetworkError to an ErrorResult by checking its subtype. HttpError becomes Server,
 * carrying the status code and, when its data is present, that data's message and reason. IoError
 * and JsonParsingError both become Network, TimeoutError becomes Timeout and UnknownError becomes
 * Unknown. Any other case throws o_2.
 */
package app.legal.core;

import Af.o_2;

import legal.ErrorResult;

import com.dormevan.networking.NetworkError;
import com.dormevan.oracle.models.ErrorResponse;

public final class NetworkErrorMapper {
   public static final ErrorResult toDomainError(NetworkError error) {
      ErrorResult result;
      if (error instanceof NetworkError.HttpError) {
         NetworkError.HttpError httpError = (NetworkError.HttpError)error;
         int code = httpError.code;
         // data is cast to ErrorResponse, so data of another type throws ClassCastException. Null
         // data gives a null message and reason; for example, code 503 with no data gives
         // Server(503, null, null).
         ErrorResponse response = (ErrorResponse)httpError.data;
         String message;
         if (response != null) {
            message = response.message;
         } else {
            message = null;
         }

         String reason;
         if (response != null) {
            reason = response.reason;
         } else {
            reason = null;
         }

         result = new ErrorResult.Server(code, message, reason);
      } else {
         if (!(error instanceof NetworkError.IoError)) {
            // JSON parsing failures return the same Network result as IoError.
            if (error instanceof NetworkError.JsonParsingError) {
               return ErrorResult.Network.INSTANCE;
            }

            if (error instanceof NetworkError.TimeoutError) {
               return ErrorResult.Timeout.INSTANCE;
            }

            if (error instanceof NetworkError.UnknownError) {
               return ErrorResult.Unknown.INSTANCE;
            }

            // Reached by any other NetworkError subtype, and also by a null error, since every
            // instanceof test fails on null.
            throw new o_2();
         }

         result = ErrorResult.Network.INSTANCE;
      }

      return result;
   }
}
