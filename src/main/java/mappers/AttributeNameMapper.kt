package mappers

import com.pl.library.sso.core.data.network.adapters.AttributeNameAdapter
import com.pl.library.sso.domain.entities.AttributeName

/** A serialized attribute name to its AttributeName; unknown names become Custom. */
class AttributeNameMapper : Mapper<String, AttributeName> {
    private val adapter = AttributeNameAdapter()
    override fun map(input: String): AttributeName = adapter.fromName(input)
}
