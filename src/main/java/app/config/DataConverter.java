/*
 * RxHttp parser that reads a Response envelope around the requested type and returns only its data
 * body when the code is 0; any other code shows the message in a toast and throws.
 */
package app.config;

import com.blankj.utilcode.util.ToastUtils;
import com.elrizo.jiacommunity.model.Response;

import com.blankj.utilcode.util.BusUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;

public class DataConverter<T> extends AbstractParser<T> {

  public DataConverter(Type type) {
    super(type);
  }

  @Override
  public T onParse(ResponseBody value) throws IOException {
    // For a requested type User this builds Response<User>, so the JSON envelope is parsed first.
    Type type = ParameterizedTypeImpl.get(Response.class, this.mType);
    Response<T> response = convert(value, type);
    T body = response.getDataBody();
    // A nonzero code toasts the message, flags 200003, then throws ParseException.
    if (response.getCode() != 0) {
      ToastUtils.showShort(response.getMessage());
      if( response.getCode() == 200003){
        BusUtils.post("login_other_devices");
      }
      // The code travels as text; ApiError parses it back into its int code.
      throw new ParseException(String.valueOf(response.getCode()), response.getMessage(), value);
    }
    return body;
  }
}
