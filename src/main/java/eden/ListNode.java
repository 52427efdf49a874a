package eden;

/**A node in a linked list*/
public class ListNode 
{
	public final long id;
	public Object value;
	public ListNode next;
	
	public ListNode(long id,Object value,ListNode next)
	{
		this.id = id;
		this.value = value;
		this.next = next;
	}
}
