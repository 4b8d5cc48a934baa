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

public class ResponseConverter<T> extends AbstractParser<Response<T>> {

  public ResponseConverter(Type type) {
    super(type);
  }

  @Override
  public Response<T> onParse(ResponseBody responseBody) throws IOException {
    Type type = ParameterizedTypeImpl.get(Response.class, this.mType);
    Response<T> response = convert(responseBody, type);
    response.getDataBody();
    // A nonzero code means failure: the message is toasted and ParseException is thrown. Success
    // returns the whole Response, not just the body.
    if (response.getCode() != 0) {
      ToastUtils.showShort(response.getMessage());

      // Code 200003 also triggers BusUtils.post before the throw.
      if( response.getCode() == 200003){
        BusUtils.post("login_other_devices");
      }
      throw new ParseException(String.valueOf(response.getCode()), response.getMessage(),
          responseBody);
    }
    return response;
  }
}
