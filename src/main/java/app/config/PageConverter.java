/*
 * RxHttp parser that returns the whole ShopServerListPageResp for the requested item type, with no
 * code check, toast or exception of its own.
 */
package app.config;

import com.elrizo.jiacommunity.model.response.ShopServerListPageResp;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.parse.AbstractParser;

/**
 * 分页类
 */
public class PageConverter<T> extends AbstractParser<ShopServerListPageResp<T>> {

  public PageConverter(Type type) {
    super(type);
  }

  @Override
  public ShopServerListPageResp<T> onParse(ResponseBody value) throws IOException {
    // Item type Shop gives ShopServerListPageResp<Shop>.
    Type type = ParameterizedTypeImpl.get(ShopServerListPageResp.class, this.mType);
    return convert(value, type);
  }
}
