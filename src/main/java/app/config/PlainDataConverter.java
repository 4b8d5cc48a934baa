/*
 * RxHttp parser that unwraps the data body of a Response envelope around the requested type; its
 * steps match DataConverter line for line.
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

public class PlainDataConverter<T> extends AbstractParser<T> {

  public PlainDataConverter(Type type) {
    super(type);
  }

  @Override
  public T onParse(ResponseBody value) throws IOException {
    // Requesting String, for example, parses the body as Response<String> before unwrapping.
    Type type = ParameterizedTypeImpl.get(Response.class, this.mType);
    Response<T> response = convert(value, type);
    T body = response.getDataBody();
    // Same rule as DataConverter: only code 0 returns the unwrapped body. Any other code toasts
    // the message and throws ParseException.
    if (response.getCode() != 0) {
      ToastUtils.showShort(response.getMessage());
      if( response.getCode() == 200003){
        // Code 200003 also posts the "login_other_devices" event before the exception, so
        // subscribers hear it even though the request fails.
        BusUtils.post("login_other_devices");
      }
      throw new ParseException(String.valueOf(response.getCode()), response.getMessage(), value);
    }
    return body;
  }
}
